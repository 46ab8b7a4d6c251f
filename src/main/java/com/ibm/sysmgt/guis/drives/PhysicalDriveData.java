/*
 * Exposes the system's drives as a read-only, five-column Swing table model. The constructor
 * builds one PhysicalDrive per CIM_DiskDrive instance and then one CdromDrive per Win32_CDROMDrive
 * instance, so hard disks always come before CD-ROM drives and row i is element i of drives.
 * Column headers come from the resource bundle in the same order as the getValueAt switch, so the
 * two must change together. Listeners are kept in a vector, and fireChangeEvent notifies each one.
 */
package com.ibm.sysmgt.guis.drives;

import com.ibm.sysmgt.guis.guitools.CimDataHelper;
import com.ibm.sysmgt.guis.guitools.LoaderInterface;

import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class PhysicalDriveData implements TableModel {
    private static final String empty_string = "";

    private static final String empty_prop = "<empty>";

    LoaderInterface loader;

    Vector listeners = new Vector();

    Vector header = new Vector();

    /**
     * Defines the row order; getDrive and getValueAt index it directly.
     */
    Vector drives = new Vector();

    public PhysicalDriveData(CimDataHelper cim, ResourceBundle rb) {
        int num;
        PhysicalDrive drive;
        Hashtable hash;

        num = cim.getNumInstances("CIM_DiskDrive");

        drives = new Vector();

        for (int i = 0; i < num; i++) {
            hash = cim.getProperties("CIM_DiskDrive", i);
            drive = new PhysicalDrive(hash, cim, rb);
            drives.addElement(drive);
        }

        // add CD-ROM drives
        num = cim.getNumInstances("Win32_CDROMDrive");
        for (int i = 0; i < num; i++) {
            hash = cim.getProperties("Win32_CDROMDrive", i);
            // CdromDrive is stored as a PhysicalDrive, so its rows use the same getters as the
            // disk rows.
            drive = new CdromDrive(hash, cim, rb);
            drives.addElement(drive);
        }

        // Header positions 0 to 4 must line up with the cases in getValueAt.
        header.addElement(rb.getString("PhysicalDriveTable.ColumnHeader.Type"));
        header
                .addElement(rb
                        .getString("PhysicalDriveTable.ColumnHeader.TotalCapacity"));
        header
                .addElement(rb
                        .getString("PhysicalDriveTable.ColumnHeader.UnassignedSpace"));
        header.addElement(rb
                .getString("PhysicalDriveTable.ColumnHeader.Status"));
        header.addElement(rb
                .getString("PhysicalDriveTable.ColumnHeader.PfaStatus"));
    }

    /**
     * Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside the rows,
     * including index 0 when there are no drives.
     */
    public PhysicalDrive getDrive(int i) {
        return (PhysicalDrive) drives.elementAt(i);
    }

    /**
     * Builds a plain-text summary of every drive: type, capacity, unassigned space and its share,
     * SMART text, and then each partition's capacity and percent.
     */
    private String dumpData() {
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < drives.size(); i++) {
            PhysicalDrive pd = (PhysicalDrive) drives.elementAt(i);
            s.append("--------------------\nPhysical drive: " + pd.getType());
            s.append("\n  " + pd.getCapacityText() + " capacity");
            s.append("\n  " + pd.getFreeSpaceText() + " unassigned ("
                    + pd.getFreePercentText() + ")");
            s.append("\n  " + pd.getSmartText());
            int numPartitions = pd.getNumberPartitions();
            s.append("\n  Partitions (" + numPartitions + ")");
            for (int j = 0; j < numPartitions; j++) {
                Partition p = pd.getPartition(j);
                s.append("\n    " + p.getCapacityText() + " ("
                        + p.getCapacityPercent() + ")");
            }
            s.append("\n");
        }
        return s.toString();
    }

    // *** TABLE MODEL INTERFACE METHODS ************************************

    // --- get the number of rows and columns ---

    public int getRowCount() {
        return drives.size();
    }

    public int getColumnCount() {
        return header.size();
    }

    // --- get column header name ---

    public String getColumnName(int col) {
        return (String) header.elementAt(col);
    }

    // --- get column class name ---

    public Class getColumnClass(int col) {
        // Every column reports String, taken as the class of the empty string.
        return empty_string.getClass();
    }

    // --- determine cell editability ---

    public boolean isCellEditable(int row, int col) {
        return false;
    }

    // --- get value at row,col ---

    public Object getValueAt(int row, int col) {
        PhysicalDrive drive = (PhysicalDrive) drives.elementAt(row);
        switch (col) {
            case 0:
                return drive.getType();
            case 1:
                return drive.getCapacityText();
            case 2:
                // The unassigned-space column shows free space, which is the capacity minus the
                // assigned partitions.
                return drive.getFreeSpaceText();
            case 3:
                return drive.getStatus();
            case 4:
                return drive.getSmartText();
            // Columns past index 4 show empty text.
            default:
                return empty_string;
        }
    }

    // --- change cell value ---

    public void setValueAt(Object val, int row, int col) {
    }

    // *** EVENT MANAGEMENT METHODS *****************************************

    public void addTableModelListener(TableModelListener l) {
        listeners.addElement(l);
    }

    public void removeTableModelListener(TableModelListener l) {
        listeners.removeElement(l);
    }

    /**
     * A TableModelEvent built from its source alone tells each listener that all table data may
     * have changed.
     */
    private void fireChangeEvent() {
        TableModelEvent e = new TableModelEvent(this);
        int size = listeners.size();
        for (int i = 0; i < size; i++)
            ((TableModelListener) listeners.elementAt(i)).tableChanged(e);
    }

} // end class PhysicalDriveData
