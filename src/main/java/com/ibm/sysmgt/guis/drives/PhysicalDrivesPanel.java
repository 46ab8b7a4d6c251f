/*
 * Lays out, by absolute position, a drive table above a titled partition area that holds a
 * partition table and a pie chart. load must run before the panel is useful. It builds the drive
 * model, a partition model for the first drive, and a CardLayout that switches between the chart
 * and a no-data label. Selecting a drive row calls selectDrive, which points the partition model
 * at that drive and redraws the chart. allow_selection stays false until load finishes, so
 * selection events cannot reach models that are not built yet.
 */
package com.ibm.sysmgt.guis.drives;

import com.ibm.sysmgt.guis.guitools.CimDataHelper;
import com.ibm.sysmgt.guis.guitools.ConvertUnit;
import com.ibm.sysmgt.widgets.AutoSizingTable;
import com.ibm.sysmgt.widgets.ChartData;
import com.ibm.sysmgt.widgets.ChartKeyPanel;
import com.ibm.sysmgt.widgets.ChartPanel;
import com.ibm.sysmgt.widgets.ColorTableCellRenderer;
import com.ibm.sysmgt.widgets.PieChartPanel;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

public class PhysicalDrivesPanel extends JPanel implements ListSelectionListener 
{
  private ResourceBundle        rc;

  private AutoSizingTable       drive_table;
  private AutoSizingTable       partition_table;

  private PhysicalDriveData     drive_model;
  private PartitionData         partition_model;

  private JPanel                partition_area;
  private JPanel                chart_area;

  private ChartPanel            pie_chart;
  private ChartKeyPanel         chart_key_area;

  private JPanel                chart_and_key_area;

  private CardLayout            chart_layout;
                                
  private static final String   CHART   = "chart";
  private static final String   MESSAGE = "message";

  private boolean               allow_selection = false;

  public PhysicalDrivesPanel() {
    setLayout(null);
  }

  /**
   * Requires at least one drive, because getDrive(0) throws when the model has no rows.
   */
  public void load(CimDataHelper cim, ResourceBundle rc) throws Exception {
    this.rc = rc;

    Component sp;

    drive_model = new PhysicalDriveData(cim, rc);
    drive_table = new AutoSizingTable(drive_model);
    drive_table.getTableHeader().setReorderingAllowed(false);
    drive_table.disableSelectedCellFocus();

    // The first row is selected before the listener is attached, so this selection fires no
    // handler. The first drive is shown by the explicit selectDrive call at the end instead.
    drive_table.getSelectionModel().setSelectionInterval(0, 0);
    drive_table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    drive_table.getSelectionModel().addListSelectionListener(this);
    
    sp = new JScrollPane(drive_table);
    sp.setSize(394 - 14, 86 - 11);
    sp.setLocation(10, 10);
    add(sp);

    partition_area = new JPanel();
    partition_area.setLayout(null);
    partition_area.setBorder(BorderFactory.createTitledBorder(BorderFactory
            .createEtchedBorder(), rc.getString("Partition.Header")));
    partition_area.setSize(384, 200);
    partition_area.setLocation(8, 90);

    partition_model = new PartitionData(drive_model.getDrive(0), rc);
    partition_table = new AutoSizingTable(partition_model);
    partition_table.getTableHeader().setReorderingAllowed(false);
    partition_table.setRowSelectionAllowed(false);
    partition_table.setCellSelectionEnabled(false);
    partition_table.disableSelectedCellFocus();

    sp = new JScrollPane(partition_table);
    sp.setSize(355, 60);
    sp.setLocation(15, 25);
    partition_area.add(sp);

    chart_layout = new CardLayout();
    chart_area = new JPanel(chart_layout);
    chart_and_key_area = new JPanel();

    chart_area.setSize(355, 90);
    chart_and_key_area.setSize(355, 90);
    chart_area.setLocation(15, 95);

    pie_chart = new PieChartPanel();
    pie_chart.setSize(200, 100);
    pie_chart.setLocation(80, 1);
    chart_and_key_area.setLayout(null);
    chart_and_key_area.add(pie_chart);

    chart_area.setBackground(Color.pink);

    // Made opaque so the label paints over the pink chart_area background whenever the message
    // card is shown.
    JComponent c = new JLabel(rc.getString("NoData"),SwingConstants.CENTER);
    c.setOpaque(true);

    chart_area.add(MESSAGE, c);
    chart_area.add(CHART, chart_and_key_area);
    chart_layout.show(chart_area, CHART);

    partition_area.add(chart_area);

    add(partition_area);

    selectDrive(drive_model.getDrive(0));

    // Enabled only now, once partition_model and the chart exist, because valueChanged uses them.
    allow_selection = true;
  }

  public void valueChanged(ListSelectionEvent e) {
    // Skips the event when the selection is empty.
    if (allow_selection && drive_table.getSelectedRowCount() == 1) {
      selectDrive(drive_model.getDrive(drive_table.getSelectedRow()));
    }
  }

  /**
   * Always updates the partition model, even with null, but rebuilds the chart only for a real
   * drive. The no-data card replaces the chart when there is no drive, no partition entry or zero
   * capacity.
   */
  private void selectDrive(PhysicalDrive pd) {
    if (pd == null) {
      partition_model.setDrive(pd);
    } else {
      partition_model.setDrive(pd);
      updateChart(pd);
    }
    if ((pd == null) || (pd.getNumberPartitions() == 0) ||
            (pd.getCapacity() == 0)) {
      chart_layout.show(chart_area, MESSAGE);
    } else {
      chart_layout.show(chart_area, CHART);
    }
  }

  /**
   * Turns each partition, the unassigned entry included, into a pie segment with a whole-number
   * percent and a title. It then hands the chart's colors to the partition model.
   */
  private void updateChart(PhysicalDrive pd) {
    int numPartitions = pd.getNumberPartitions();
    Partition drivePartition;
    String title;

    int total_percent = 0;
    int percent = 0;

    ChartData data = new ChartData();
    data.setTitle("");

    for (int i = 0; i < numPartitions; i++) {
      drivePartition = pd.getPartition(i);
      if (drivePartition != null) {
        double percentage;
        if (pd.getCapacity() > 0) {
          // share of the drive, rounded to three decimals
          percentage = Math.rint(drivePartition.getCapacity() / (double) pd.getCapacity() * 1000.0) / 1000.0;
          // Truncated: 25 GB of 80 GB is 31.25, giving 31. The percentage above is 0.3125, which
          // rint rounds half-to-even to 0.312.
          percent = (int) (100.0 * drivePartition.getCapacity() / pd.getCapacity());
        } else {
          percentage = 0.0;
          percent = 0;
        }

        // The last segment absorbs the truncation losses so the segments total 100. Three equal
        // thirds give 33, 33 and then 100 - 66 = 34. If the sum already reaches 100, the last
        // segment is left alone.
        if (i == numPartitions - 1) {
          if (percent + total_percent < 100) {
            percent = 100 - total_percent;
          }
        }
        total_percent = total_percent + percent;
        // The percentage is a fraction, so a share of 1% or less gets a less-than title. For
        // example, 0.5 GB of 100 GB gives 0.005. Titles number partitions by list position from 0.
        if (percentage > .01) {
          title = rc.getString("Partition") + " " + i + " - " +
                  drivePartition.getCapacityPercent();
        } else {
          title = rc.getString("Partition") + " " + i + " - " +
                  " < " + ConvertUnit.formatPercentage(.01);
        }
        data.addSegment(percent, title);
      } // it had a partition
    } // for each partition

    pie_chart.setDataModel(data);
    // The chart's color set goes to the partition model, and column 0 gets a new
    // ColorTableCellRenderer on every redraw.
    partition_model.setColors(data.getColorSet());
    TableColumn column = partition_table.getColumnModel().getColumn(0);
    column.setCellRenderer(new ColorTableCellRenderer());
  }
  
} // end class PhysicalDrivesPanel
