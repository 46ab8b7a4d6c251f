package com.ibm.sysmgt.widgets;

import javax.swing.JPanel;

/** The base of the charts: a panel that paints a ChartData.
 */
public class ChartPanel extends JPanel {

	protected ChartData data;

	/** Keeps the data and repaints the chart.
	 * @param data The chart data.
	 */
	public void setDataModel(ChartData data) {
		this.data = data;
		repaint();
	}

}
