/*
 * Runs the plugin in the host's call order, createGUI then loadData, with a loader that parses
 * each requested CIM document from stubs/<name>.xml. It then inspects the Swing tree that results.
 * find walks that tree depth first to reach each tab's tables, charts and label, chartData reads
 * the protected data field of a chart by reflection, and row copies one table row so it can be
 * compared as a list. The tests check the tabs, the table contents, and how a change of table
 * selection replaces the chart data or the partition rows.
 */
package com.ibm.sysmgt.guis.drives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.sysmgt.guis.guitools.LoaderInterface;
import com.ibm.sysmgt.widgets.AutoSizingTable;
import com.ibm.sysmgt.widgets.ChartData;
import com.ibm.sysmgt.widgets.ChartKeyPanel;
import com.ibm.sysmgt.widgets.ChartPanel;
import com.ibm.sysmgt.widgets.ColorTableCellRenderer;
import com.ibm.sysmgt.widgets.PieChartPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Before;
import org.junit.Test;

/** The plugin's jobs, run as the host runs them on the sample document stubs/drives.xml.
 */
public class DrivesTest {

	/**
	 * Rebuilt before each test by load, so a selection made in one test does not carry into the
	 * next.
	 */
	private Drives drives;
	private JTabbedPane tabs;

	@Before
	public void load() throws Exception {
		LoaderInterface loader = new LoaderInterface() {
			public Object CimGetDocument(String name) throws Exception {
				return DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new File("stubs", name + ".xml"));
			}
		};
		drives = new Drives();
		drives.createGUI(loader);
		drives.loadData(loader);
		// Expects the plugin itself to be a container whose first child is the tab pane.
		tabs = (JTabbedPane) drives.getComponent(0);
	}

	/** Returns the nth component of a class in a container's tree, depth first. */
	static Component find(Container parent, Class type, int[] nth) {
		for (int i = 0; i < parent.getComponentCount(); i++) {
			Component child = parent.getComponent(i);
			// The counter in the one-element array is shared by every recursive call, so matches
			// are numbered across the whole tree in depth-first order; for example, nth 1 skips
			// the first AutoSizingTable found and returns the second.
			if (type.isInstance(child) && nth[0]-- == 0)
				return child;
			if (child instanceof Container) {
				Component found = find((Container) child, type, nth);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	static Component find(Container parent, Class type, int nth) {
		return find(parent, type, new int[] { nth });
	}

	static ChartData chartData(Object chart) throws Exception {
		// The field is declared on ChartPanel, so it is looked up there; the lookup works for a
		// PieChartPanel or a ChartKeyPanel, which inherit it.
		Field field = ChartPanel.class.getDeclaredField("data");
		field.setAccessible(true);
		return (ChartData) field.get(chart);
	}

	static Object[] row(JTable table, int row) {
		Object[] values = new Object[table.getColumnCount()];
		for (int column = 0; column < values.length; column++)
			values[column] = table.getValueAt(row, column);
		return values;
	}

	@Test
	public void startShowsTitleAndTabs() {
		// Passing null shows that the title is produced without the loader.
		assertEquals("Drives", drives.getGuiTitle(null));
		assertEquals(2, tabs.getTabCount());
		assertEquals("Logical Drives", tabs.getTitleAt(0));
		assertEquals("Physical Drives", tabs.getTitleAt(1));
		assertEquals(0, tabs.getSelectedIndex());
	}

	@Test
	public void logicalTableHasOneRowPerLogicalDisk() {
		JTable table = (JTable) find((Container) tabs.getComponentAt(0), AutoSizingTable.class, 0);
		assertEquals(4, table.getRowCount());
		assertEquals("File system", table.getColumnName(5));
		assertEquals(Arrays.asList("C:", "System", "Local Disk", "39.99 GB", "16.00 GB", "NTFS"),
			Arrays.asList(row(table, 0)));
		assertEquals("F:", table.getValueAt(3, 0));
	}

	@Test
	public void selectingLogicalDriveChartsItsSpace() throws Exception {
		Container panel = (Container) tabs.getComponentAt(0);
		JTable table = (JTable) find(panel, AutoSizingTable.class, 0);
		Object pie = find(panel, PieChartPanel.class, 0);
		// Before any selection, the chart already shows the first row, C:.
		assertEquals("Drive C:", chartData(pie).getTitle());

		table.getSelectionModel().setSelectionInterval(3, 3);
		ChartData data = chartData(pie);
		// The pie and its key hold the very same ChartData object, not equal copies.
		assertSame(data, chartData(find(panel, ChartKeyPanel.class, 0)));
		assertEquals("Drive F:", data.getTitle());
		assertEquals(2, data.getNumSegments());
		// F: has 1 GB free of 37.27 GB.
		assertEquals(98, data.getPercentage(0));
		assertEquals("Used space 98%", data.getLabel(0));
		// Free is 1 / 37.27, about 2.7%, truncated to 2; used, 98, is 100 minus that.
		assertEquals(2, data.getPercentage(1));
		assertEquals("Free space 2%", data.getLabel(1));
	}

	@Test
	public void physicalTableListsHardDisksThenCdrom() {
		JTable table = (JTable) find((Container) tabs.getComponentAt(1), AutoSizingTable.class, 0);
		assertEquals(3, table.getRowCount());
		assertEquals(Arrays.asList("Hard disk", "74.53 GB", "9.54 GB", "OK", "SMART enabled, OK"),
			Arrays.asList(row(table, 0)));
		assertEquals("Failure predicted", table.getValueAt(1, 4));
		assertEquals("CD-ROM drive", table.getValueAt(2, 0));
	}

	@Test
	public void selectingPhysicalDriveShowsItsPartitions() throws Exception {
		Container panel = (Container) tabs.getComponentAt(1);
		JTable drive_table = (JTable) find(panel, AutoSizingTable.class, 0);
		// The second table in this tab lists partitions, and the first JLabel is the message that
		// appears only when the selected drive has none.
		JTable partition_table = (JTable) find(panel, AutoSizingTable.class, 1);
		Component message = find(panel, JLabel.class, 0);
		Color[] pie_colors = chartData(find(panel, PieChartPanel.class, 0)).getColorSet();

		assertEquals(3, partition_table.getRowCount());
		// Each row's color cell holds the pie color at the same index; 39.99 of 74.53 GB is
		// 53.66%, shown with one decimal as 53.7%.
		assertEquals(Arrays.asList(pie_colors[0], "0", "39.99 GB", "53.7%"),
			Arrays.asList(row(partition_table, 0)));
		// The last row is space that no partition claims; its 9.54 GB matches column 2 of the
		// first drive row.
		assertEquals("Unassigned space", partition_table.getValueAt(2, 1));
		assertEquals("9.54 GB", partition_table.getValueAt(2, 2));
		for (int i = 0; i < 3; i++)
			assertEquals(pie_colors[i], partition_table.getValueAt(i, 0));
		assertTrue(partition_table.getCellRenderer(0, 0) instanceof ColorTableCellRenderer);

		// Selecting the second disk replaces the rows with its single 37.27 GB partition and hides
		// the message.
		drive_table.getSelectionModel().setSelectionInterval(1, 1);
		assertEquals(1, partition_table.getRowCount());
		assertEquals("37.27 GB", partition_table.getValueAt(0, 2));
		assertTrue(!message.isVisible());

		// The CD-ROM has no partitions, so the table empties and the message shows.
		drive_table.getSelectionModel().setSelectionInterval(2, 2);
		assertEquals(0, partition_table.getRowCount());
		assertTrue(message.isVisible());
	}

}
