package com.ibm.sysmgt.guis.drives;

import com.ibm.sysmgt.guis.guitools.LoaderInterface;

import java.awt.Color;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/** This class implements the interface for a table model.
 *  The table model is the data to be displayed in the partition
 *  table on the Physical Drives tab of the Drives panel.
 */
public class PartitionData implements TableModel {
	private LoaderInterface loader;
	private Vector listeners = new Vector(),
				   header = new Vector();
	private PhysicalDrive drive;
	private Color[] colors;

	private static final String empty_string ="";
	private static final String empty_prop = "<empty>";


	/** Creates an empty table model.
	 * @param rc The resource bundle for this plugin.
	 */
	public PartitionData(ResourceBundle rc) {
		// Column 0 holds the color swatch. This header order must match the switch in getValueAt.
		header.addElement(rc.getString("Partition.ColumnHeader.Color"));

		header.addElement(rc.getString("Partition.ColumnHeader.Partition"));
		header.addElement(rc.getString("Partition.ColumnHeader.Capacity"));
		header.addElement(rc.getString("Partition.ColumnHeader.Percent"));
	}
	
	/** Creates a table model for the partitions of the specified drive.
	 * @param physical_drive The drive object containing the data.
	 * @param rc The resource bundle for this plugin.
	 */
	public PartitionData(PhysicalDrive physical_drive, ResourceBundle rc) {
		this(rc);
		// Unlike setDrive, no change event is fired here, since no listener can be registered yet.
		drive = physical_drive;
	}
	


	/** Uses the partition data from the specified drive object.
	 * @param physical_drive The drive object containing the data.
	 */
	public void setDrive (PhysicalDrive physical_drive) {
		// Listeners requery the row count and all cells. A null drive empties the table.
		this.drive = physical_drive;
		fireChangeEvent();
	}


	/**
	 * Returns the number of rows in physical partition table.
	 */
	public int getRowCount() {
		// A null drive gives an empty table.
		return drive == null?0:drive.getNumberPartitions();
	}


	//
	// table model methods
	//

	/**
	 * Returns the number of columns in physical partition table.
	 */
	public int getColumnCount() {
		return header.size();
	}


	/**
	 * Returns the column name in physical partition table.
	 * @param column The index of the column.
	 */
	public String getColumnName(int column) {
		return (String) header.elementAt(column);
	}


	/**
	 * Returns the column class in physical partition table.
	 * @param column The column index.
	 */
	public Class getColumnClass(int column) {
		return empty_string.getClass();
	}


	/**
	 * Returns a boolean specifying whether a particular cell is editable in physical partition table.
	 * @param row The row index.
	 * @param column The column index.
	 */
	public boolean isCellEditable(int row, int column) {
		return false;
	}


	/**
	 * Returns the value of a specific cell in physical partition table.
	 * @param row The row index.
	 * @param column The column index.
	 * @return The value of the cell.
	 */
	public Object getValueAt(int row, int column) {
		// Relies on drive being non-null, which holds whenever getRowCount is above zero.
		Partition pp = drive.getPartition(row);
		switch (column) {
			case 0:
				// colors is indexed by row, so it needs at least as many entries as the drive has
				// partitions. Without colors, every swatch is black.
				if (colors != null) return colors [row];
				return Color.black;
			case 1:
				return pp.getName();
			case 2:
				return pp.getCapacityText();
			case 3:
				return pp.getCapacityPercent();
		}
		return empty_string;
	}


	/**
	 * Sets the value of a cell in physical partition table.
	 */
	public void setValueAt(Object value, int row, int column) {
	}


	/**
	 * Registers a table model listener in physical partition table.
	 * @param l The listener.
	 */
	public void addTableModelListener(TableModelListener l) {
		listeners.addElement (l);
	}


	/**
	 * Removes a registered table model listener in physical partition table.
	 * @param l The listener.
	 */
	public void removeTableModelListener(TableModelListener l) {
		listeners.removeElement (l);
	}

	/**
	 * The array is stored as given, and no change event is fired.
	 */
	public void setColors (Color[] colors) {
		this.colors = colors;
	}
	public Color[] getColors (){
		return colors;
	}

	
	/** Fires a change event to all registered listeners.
	 */
	private void fireChangeEvent ()
	{
		TableModelEvent event = new TableModelEvent (this);
		int listeners_size = listeners.size();
		TableModelListener listener;
		for (int i = 0; i < listeners_size; i++) {
			listener = (TableModelListener) listeners.elementAt (i);
			listener.tableChanged (event);
		}
	}

}
