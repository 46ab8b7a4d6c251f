package com.ibm.sysmgt.widgets;

import java.awt.Color;
import java.awt.Graphics;

/** A pie chart: one slice per segment, its angle in proportion to its
 *  percent, in the segment's color.
 */
public class PieChartPanel extends ChartPanel {

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (data == null)
			return;
		int diameter = Math.min(getWidth(), getHeight()) - 20;
		int x = (getWidth() - diameter) / 2,
		    y = (getHeight() - diameter) / 2;
		Color[] colors = data.getColorSet();
		// Slices start at twelve o'clock and run clockwise.
		int percent_before = 0;
		for (int i = 0; i < data.getNumSegments(); i++) {
			int start_angle = 90 - percent_before * 360 / 100;
			percent_before += data.getPercentage(i);
			g.setColor(colors[i]);
			g.fillArc(x, y, diameter, diameter, start_angle, 90 - percent_before * 360 / 100 - start_angle);
		}
		g.setColor(Color.black);
		g.drawOval(x, y, diameter, diameter);
	}

}
