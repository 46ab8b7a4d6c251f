package com.ibm.sysmgt.widgets;

import java.awt.Color;
import java.awt.Graphics;

/** The key of a chart: its title, then a color swatch and the label of
 *  each segment.
 */
public class ChartKeyPanel extends ChartPanel {

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (data == null)
			return;
		int line_height = g.getFontMetrics().getHeight() + 6;
		int y = 20;
		g.setColor(getForeground());
		g.drawString(data.getTitle(), 5, y);
		Color[] colors = data.getColorSet();
		for (int i = 0; i < data.getNumSegments(); i++) {
			y += line_height;
			g.setColor(colors[i]);
			g.fillRect(5, y - 10, 12, 12);
			g.setColor(getForeground());
			g.drawRect(5, y - 10, 12, 12);
			g.drawString(data.getLabel(i), 25, y);
		}
	}

}
