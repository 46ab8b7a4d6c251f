package com.ibm.sysmgt.guis.drives;

import com.ibm.sysmgt.guis.guitools.CimDataHelper;
import com.ibm.sysmgt.guis.guitools.ConvertUnit;
import com.ibm.sysmgt.widgets.AutoSizingTable;
import com.ibm.sysmgt.widgets.ChartData;
import com.ibm.sysmgt.widgets.ChartKeyPanel;
import com.ibm.sysmgt.widgets.ChartPanel;
import com.ibm.sysmgt.widgets.PieChartPanel;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** This class defines the Logical Drives tab on the Drives panel.
 */
public class LogicalDrivesPanel extends JPanel implements ListSelectionListener {

	private String[] labels;
	private JTextArea  text_area;

	private Vector	drives;

	private AutoSizingTable drive_table;
	private LogicalDriveData drive_model;
	private ChartPanel pie_chart;
	private ChartData  chart_data;
	private JPanel     chart_area,
					   chart_and_key_area;
	private ChartKeyPanel chart_key_area;
	private CardLayout chart_layout;

	private ResourceBundle rc;

	private static final String CHART = "chart",
								MESSAGE = "message";

	private boolean allow_selection = false;



	/** Creates the panel, but does not load any data.  To load data into the
	 *  panel, call load().
	 * @see #load(CimDataHelper, ResourceBundle)
	 */
	public LogicalDrivesPanel() {
			// With a null layout, children appear only through the explicit setSize and
			// setLocation calls in load.
			setLayout(null);
	}


	/** Loads the data into the panel.
	 * @param data_helper The helper holding the CIM document.
	 * @param the_rc The resource bundle for this plugin.
	 */
	public void load(CimDataHelper data_helper, ResourceBundle the_rc) throws Exception {
		// Each call adds a new scroll pane and chart area to this panel.
		this.rc = the_rc;

		// Index 0 is the used-space label and index 1 the free-space label. updateChart relies on
		// this order.
		labels = new String [2];
		labels [0] = rc.getString ("UsedSpace");
		labels [1] = rc.getString ("FreeSpace");

		// Create table model for the logical drive table
		drive_model = new LogicalDriveData(data_helper, rc);

		drive_table = new AutoSizingTable (drive_model);
		drive_table.getTableHeader().setReorderingAllowed(false);
		drive_table.disableSelectedCellFocus();
		// This listener is attached before the initial selection, but allow_selection is still
		// false. That selection event is therefore ignored, before chart_layout and pie_chart
		// exist.
		drive_table.getSelectionModel().addListSelectionListener (this);
		drive_table.getSelectionModel().setSelectionInterval (0, 0);
		drive_table.getSelectionModel().setSelectionMode (ListSelectionModel.SINGLE_SELECTION);
		Component drive_table_scroll_pane = new JScrollPane (drive_table);
		drive_table_scroll_pane.setSize (380, 130);
		drive_table_scroll_pane.setLocation (10,10);
		this.add (drive_table_scroll_pane);


		// Chart area below the table: a card layout switching between the
		// pie chart with its key and a "no data" message.
		chart_layout = new CardLayout();
		chart_area = new JPanel (chart_layout);
		chart_and_key_area = new JPanel();
		chart_area.setSize (355,150);
		chart_area.setLocation (10,150);
		pie_chart = new PieChartPanel();
		chart_key_area = new ChartKeyPanel ();
		pie_chart.setSize (175,150);
		chart_key_area.setSize (200,150);
		pie_chart.setLocation (1,1);
		// The key sits immediately right of the pie: x = 175 + 1 = 176.
		chart_key_area.setLocation (pie_chart.getWidth() + pie_chart.getX(), 1);
		chart_and_key_area.setLayout (null);
		chart_and_key_area.add (pie_chart);
		chart_and_key_area.add (chart_key_area);
		chart_area.setBackground (Color.pink);
		// selectDrive shows this card for a null drive.
		JComponent msgLabel = new JLabel (rc.getString("NoData"), JLabel.CENTER);
        msgLabel.setOpaque(true); 
		chart_area.add(MESSAGE, msgLabel);
		chart_area.add(CHART, chart_and_key_area);
		chart_layout.show (chart_area,CHART);

		chart_data = new ChartData();
		chart_data.setLabels(labels);
		this.add (chart_area);

		// The first drive is charted directly because the earlier selection event was ignored.
		// getDrive(0) throws when there are no logical drives.
		selectDrive (drive_model.getDrive (0));
		// From here on, a user row selection redraws the chart.
		allow_selection = true;

	}


	/** Called when the user selects a row in the table.
	 * @param event The list selection event.
	 */
	public void valueChanged (ListSelectionEvent event) {
		// Events with no single selected row leave the chart unchanged.
		if (allow_selection  &&  (drive_table.getSelectedRowCount() == 1))
			selectDrive (drive_model.getDrive (drive_table.getSelectedRow()));
	}


	/** Selects the drive specified in the given logical drive object.
	 * @param logical_drive The logical drive object.
	 */
	private void selectDrive (LogicalDrive logical_drive) {
		if (logical_drive == null)
			chart_layout.show (chart_area, MESSAGE);
		else {
			chart_layout.show (chart_area, CHART);
			updateChart (logical_drive);
		}
	}


	/** Puts the data for the specified logical drive into the chart.
	 * @param logical_drive The logical drive object.
	 */
	private void updateChart (LogicalDrive logical_drive) {
		ChartData pie_data = new ChartData ();
		String used_label = null,
			   free_label = null;
		pie_data.setTitle (rc.getString ("Drive") + " " + logical_drive.getName());

		if (logical_drive.getCapacity() != 0) {
			// This is the free fraction, rounded to 3 decimal places.
			double pct_free = logical_drive.getFreeSpace() / (double) logical_drive.getCapacity();
			// Rounds to 3 decimals, so 0.12345 becomes 0.123.
			pct_free = Math.rint (pct_free * 1000) / 1000;

			// The smallest amount we can visibly render is approx 1%.
			// If the actual value is less than 1% but still larger than
			// exactly zero, then show a label such as "Used space < 1%".
			// This avoids a misleading quantity of 0%.
			if (   (1 - pct_free > .01)
				|| (1 - pct_free == 0) ) {
				used_label = labels[0].trim() + " " + logical_drive.getUsedPercentText();
			} else {
				used_label = labels[0].trim() + " < " + ConvertUnit.formatPercentage (.01);
			}
			// This segment takes the complement of the truncated fraction, so the two segments
			// total 100. A value of 333 out of 1000 gives segments 67 and 33.
			pie_data.addSegment (100 - (int) (100.0 * logical_drive.getFreeSpace() / logical_drive.getCapacity()) , used_label);
			// The same threshold applies to the second label. A nonzero fraction of at most 1%
			// shows as less than the formatted 1%.
			if (   (pct_free > .01)
				|| (pct_free == 0) ) {
				free_label = labels[1].trim() + " " + logical_drive.getFreePercentText();
			} else {
				free_label = labels[1].trim() + " < " + ConvertUnit.formatPercentage (.01);
			}
			pie_data.addSegment ((int) (100.0 * logical_drive.getFreeSpace() / logical_drive.getCapacity()) , free_label);
		} else {
			// A zero capacity charts the drive as fully used.
			pie_data.addSegment (100, labels[0].trim() + " " + ConvertUnit.formatPercentage (1.0)); 
			pie_data.addSegment (0 ,  labels[1].trim() + " " + ConvertUnit.formatPercentage (0.0)); 
		}
		// The pie and its key receive the same data object.
		pie_chart.setDataModel (pie_data);
		chart_key_area.setDataModel (pie_data);
	}


}
