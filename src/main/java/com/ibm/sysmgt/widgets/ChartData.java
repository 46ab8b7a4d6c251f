package com.ibm.sysmgt.widgets;

import java.awt.Color;
import java.util.Arrays;
import java.util.Vector;

/** This class holds the data of one chart: its title, and for each
 *  segment a percent and a label.
 */
public class ChartData {

	private String title = "";
	private Vector percentages = new Vector(),
		       labels = new Vector();

	/** The segment colors, used in turn.
	 */
	private static final Color[] palette = {
		new Color(0, 0, 255), new Color(255, 0, 255), new Color(0, 160, 0),
		new Color(255, 160, 0), new Color(0, 200, 200), new Color(160, 0, 0),
		new Color(255, 255, 0), new Color(128, 128, 128)
	};


	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}


	/** Sets the segments' labels, in segment order.
	 */
	public void setLabels(String[] new_labels) {
		labels = new Vector(Arrays.asList(new_labels));
	}


	/** Adds a segment after the others.
	 * @param percent The segment's share of the chart, 0 to 100.
	 * @param label The segment's label.
	 */
	public void addSegment(int percent, String label) {
		int index = percentages.size();
		percentages.addElement(new Integer(percent));
		labels.setSize(Math.max(labels.size(), index + 1));
		labels.setElementAt(label, index);
	}


	public int getNumSegments() {
		return percentages.size();
	}

	public int getPercentage(int index) {
		return ((Integer) percentages.elementAt(index)).intValue();
	}

	public String getLabel(int index) {
		return (String) labels.elementAt(index);
	}


	/** Returns the color of each segment, in segment order.
	 * @return At least as many colors as there are segments.
	 */
	public Color[] getColorSet() {
		Color[] colors = new Color[Math.max(palette.length, percentages.size())];
		for (int i = 0; i < colors.length; i++)
			colors[i] = palette[i % palette.length];
		return colors;
	}


}
