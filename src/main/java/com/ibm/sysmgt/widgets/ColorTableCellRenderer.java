package com.ibm.sysmgt.widgets;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/** Shows a cell whose value is a Color as a swatch of that color.
 */
public class ColorTableCellRenderer extends JLabel implements TableCellRenderer {

	public ColorTableCellRenderer() {
		setOpaque(true);
		setBorder(BorderFactory.createMatteBorder(2, 4, 2, 4, Color.white));
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean selected,
							boolean focus, int row, int column) {
		setBackground((Color) value);
		return this;
	}

}
