package com.ibm.sysmgt.guis.drives;

import com.ibm.sysmgt.guis.guitools.CimDataHelper;
import com.ibm.sysmgt.guis.guitools.GuiInterface2;
import com.ibm.sysmgt.guis.guitools.LoaderInterface;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/** This class defines the Drives panel, which displays logical and physical
 *  drive information.  The data is accessed from the CIM Drives document.
 *  <DL>
 *    <DT><B>Input arguments to loader plugin</B></DT>
 *      <DD>None.
 *    <DT><B>CIM document names</B></DT>
 *      <DD>Document <I>drives</I> is required.
 *  </DL>
 */
public class Drives extends JPanel implements GuiInterface2 {

	private ResourceBundle rc =
		ResourceBundle.getBundle("com.ibm.sysmgt.guis.drives.DrivesResource");
	private LogicalDrivesPanel logical_panel;
	private PhysicalDrivesPanel physical_panel;

	/** Creates the GUI and returns Swing component.
	 * @param loader The data loader object.
	 * @return The GUI as a Swing component.
	 */
	public Component createGUI(LoaderInterface loader) throws Exception {
		// createGUI must run before loadData, because loadData loads into the two panels created
		// here.
		setLayout(new BorderLayout());
		JTabbedPane tabbed_pane = new JTabbedPane();
		add(tabbed_pane, BorderLayout.CENTER);
		logical_panel    = new LogicalDrivesPanel();
		physical_panel   = new PhysicalDrivesPanel();
		tabbed_pane.addTab(rc.getString("tabname.logical"), null, logical_panel);
		tabbed_pane.addTab(rc.getString("tabname.physical"), null, physical_panel);
		// The logical drives tab is shown first.
		tabbed_pane.setSelectedIndex(0);

		return this;
	}


	/** Returns the GUI panel title.
	 * @param loader The data loader object.
	 * @return The title.
	 */
	public String getGuiTitle(LoaderInterface loader) {
		return rc.getString("title");
	}


	/** Loads the data and populates data objects internal to this plugin.
	 * @param loader The data loader object.
	 */
	public void loadData(LoaderInterface loader) throws Exception {
		// One CIM document feeds both tabs, and a single helper is shared by the two panels.
		Object cim_document = loader.CimGetDocument("drives");

		CimDataHelper data_helper = new CimDataHelper(cim_document);
		logical_panel.load(data_helper, rc);
		physical_panel.load(data_helper, rc);
	}


	/**
	 * After this, rc is null, so getGuiTitle and createGUI would fail. The object cannot be
	 * reused.
	 */
	public void CleanUp () {
		rc               = null;
		logical_panel    = null;
		physical_panel   = null;
	}


}
