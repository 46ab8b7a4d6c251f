package com.ibm.sysmgt.widgets;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/** A table that sizes each column's preferred width to fit its header and
 *  its cells, drawn with the column's current renderers.
 */
public class AutoSizingTable extends JTable {

	public AutoSizingTable(TableModel model) {
		super(model);
	}


	/** Sizes the columns, then lays them out.  A table lays itself out when
	 *  first shown and again after each change its model fires.
	 */
	public void doLayout() {
		for (int column = 0; column < getColumnCount(); column++) {
			TableColumn table_column = getColumnModel().getColumn(column);
			TableCellRenderer header_renderer = table_column.getHeaderRenderer();
			if (header_renderer == null)
				header_renderer = getTableHeader().getDefaultRenderer();
			int width = header_renderer.getTableCellRendererComponent(this,
					table_column.getHeaderValue(), false, false, -1, column).getPreferredSize().width;
			for (int row = 0; row < getRowCount(); row++)
				width = Math.max(width, prepareRenderer(getCellRenderer(row, column), row, column)
						.getPreferredSize().width);
			table_column.setPreferredWidth(width + getIntercellSpacing().width + 4);
		}
		super.doLayout();
	}


	/** From now on, the selected cell is drawn without the focus border.
	 */
	public void disableSelectedCellFocus() {
		setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
			public Component getTableCellRendererComponent(JTable table, Object value,
					boolean selected, boolean focus, int row, int column) {
				return super.getTableCellRendererComponent(table, value, selected, false, row, column);
			}
		});
	}


}
