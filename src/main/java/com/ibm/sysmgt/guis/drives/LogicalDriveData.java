package com.ibm.sysmgt.guis.drives;

import com.ibm.sysmgt.guis.guitools.CimDataHelper;
import com.ibm.sysmgt.guis.guitools.LoaderInterface;

import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/** This class implements the interface for a table model.
 *  The table model is the data to be displayed in the logical
 *  drive table on the Logical Drives tab of the Drives panel.
 */
public class LogicalDriveData implements TableModel {
	LoaderInterface loader;
	Vector listeners = new Vector(),
	       header = new Vector();
	Vector drives = new Vector();

	private static final String empty_string ="";
	private static final String empty_prop = "<empty>";


	/** Creates a table model with the specified data.  The data is passed
	 *  into the constructor, because the model does not allow setting
	 *  the data after construction.
	 * @param data_helper The object that holds the hashtables.
	 * @param rc The resource bundle for this plugin.
	 */
	public LogicalDriveData(CimDataHelper data_helper, ResourceBundle rc) {
		// There is one row per Win32_LogicalDisk instance, in the helper's order. Zero instances
		// gives an empty table.
		drives = new Vector();
		int num_drives = data_helper.getNumInstances("Win32_LogicalDisk");
		for (int j=0; j<num_drives; j++) {
			Hashtable logical_drive_prop = data_helper.getProperties("Win32_LogicalDisk",j);
			LogicalDrive logDrive = new LogicalDrive(logical_drive_prop, rc);
			drives.addElement(logDrive);
		}

		// This column order must match the switch in getValueAt: name, volume label, type,
		// capacity, free space, file system.
		header.addElement(rc.getString("LogicalDriveTable.ColumnHeader.Name"));
		header.addElement(rc.getString("LogicalDriveTable.ColumnHeader.VolumeLabel"));
		header.addElement(rc.getString("LogicalDriveTable.ColumnHeader.Type"));
		header.addElement(rc.getString("LogicalDriveTable.ColumnHeader.Capacity"));
		header.addElement(rc.getString("LogicalDriveTable.ColumnHeader.FreeSpace"));
		header.addElement(rc.getString("LogicalDriveTable.ColumnHeader.FileSystem"));
		// The listener list is still empty at this point, so no table receives this event.
		fireChangeEvent();
	}


	/** Returns the logical drive object.
	 * @param index The index to the array of drives.
	 */
	public LogicalDrive getDrive (int index) {
		// Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to size-1,
		// including index 0 on an empty model.
		return (LogicalDrive) drives.elementAt(index);
	}


	/** Generates a string containing all of the data for debugging purposes.
	 * @return The string containing all data in this model.
	 */
	private String dumpData() {
		StringBuffer buf = new StringBuffer();
		int num_drives = drives.size();
		for (int j=0; j<num_drives; j++) {
			LogicalDrive d = (LogicalDrive) drives.elementAt(j);
			buf.append("--------------------\n");
			buf.append("Logical drive "); buf.append(d.getName()); buf.append("\n");
			buf.append("  "); buf.append(d.getVolumeLabel()); buf.append("\n");
			buf.append("  "); buf.append(d.getType()); buf.append("\n");
			buf.append("  "); buf.append(d.getCapacityText()); buf.append(" capacity\n");
			buf.append("  "); buf.append(d.getUsedSpaceText()); buf.append(" used (");
							  buf.append(d.getUsedPercentText()); buf.append(")\n");
			buf.append("  "); buf.append(d.getFreeSpaceText()); buf.append(" free (");
							  buf.append(d.getFreePercentText()); buf.append(")\n");
			buf.append("  "); buf.append(d.getFileSystem()); buf.append("\n");
		}

		return buf.toString();
	}


	//
	// table model methods
	//

	/** Returns the number of rows.
	 */
	public int getRowCount() {
		return drives.size();
	}


	/** Returns the number of columns.
	 */
	public int getColumnCount() {
		return header.size();
	}


	/** Returns the name of a column.
	 * @param column The index of the column.
	 */
	public String getColumnName(int column) {
		return (String) header.elementAt(column);
	}


	/** Returns the class of the data that will be returned in a column.
	 * @param column The column index.
	 * @return The class.
	 */
	public Class getColumnClass(int column) {
		// Every column is reported as String, so the table renders each cell as text.
		return empty_string.getClass();
	}


	/** Returns a boolean specifying whether a particular cell is editable.
	 * @param row The row index.
	 * @param column The column index.
	 * @return True or false.
	 */
	public boolean isCellEditable(int row, int column) {
		return false;
	}


	/** Returns the value of a specific cell.
	 * @param row The row index.
	 * @param column The column index.
	 * @return The value of the cell.
	 */
	public Object getValueAt(int row, int column) {
		LogicalDrive drv = (LogicalDrive) drives.elementAt(row);
		// Columns 0 to 5 follow the header order. Any other column yields an empty string, but a
		// row out of range throws.
		switch (column) {
			case 0:
				return (drv.getName());
			case 1:
				return drv.getVolumeLabel();
			case 2:
				return (drv.getType());
			case 3:
				return drv.getCapacityText();
			case 4:
				return drv.getFreeSpaceText();
			case 5:
				return drv.getFileSystem();
		}
		return empty_string;
	}


	/** Sets the value of a cell.
	 */
	public void setValueAt(Object value, int row, int column) {
	}


	/** Registers a table model listener.
	 * @param l The listener.
	 */
	public void addTableModelListener(TableModelListener l) {
		listeners.addElement (l);
	}


	/** Removes a registered table model listener.
	 * @param l The listener.
	 */
	public void removeTableModelListener(TableModelListener l) {
		listeners.removeElement (l);
	}

	/** Fires a change event to all registered listeners.
	 */
	private void fireChangeEvent ()
	{
		// An event carrying only the source tells listeners that all rows may have changed, so
		// they must requery the row count and every value.
		TableModelEvent event = new TableModelEvent (this);
		int listeners_size = listeners.size();
		TableModelListener listener;
		for (int i = 0; i < listeners_size; i++) {
			listener = (TableModelListener) listeners.elementAt (i);
			listener.tableChanged (event);
		}
	}


}
