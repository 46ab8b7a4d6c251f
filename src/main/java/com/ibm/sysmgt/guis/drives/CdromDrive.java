package com.ibm.sysmgt.guis.drives;

import com.ibm.sysmgt.guis.guitools.CimDataHelper;
import com.ibm.sysmgt.guis.guitools.ConvertUnit;

import java.util.Hashtable;
import java.util.ResourceBundle;

/** This class is used to store all the data for a CD-ROM drive
 *  in the physical drive panel.
 *  The data is obtained from a Hashtable of properties.
 */
public class CdromDrive extends PhysicalDrive {

	/** Creates the drive.
	 * @param drive_prop The properties for this drive.
	 * @param data_helper The data-helper containing the CIM document.
	 * @param rc The resource bundle containing the GUI text.
	 */
	public CdromDrive (Hashtable  drive_prop,
			   CimDataHelper data_helper,
			   ResourceBundle rc) {
		// This constructor assigns the drive fields itself below instead of passing values to the
		// superclass.
		super (null, null, null);
		type = rc.getString ("PhysicalDriveType.CDROM");
		device_id = (String) drive_prop.get ("DeviceID");
		try {
			// A CD-ROM reports no free or used space, so those always show zero. A missing or
			// non-numeric Size lands in the catch, where capacity shows as zero and the used
			// fields are blank.
			capacity = Long.parseLong ((String) drive_prop.get ("Size"));
			capacity_label = ConvertUnit.getBytesProperUnitStringWithFraction (capacity, 2);
			free_space_label = ConvertUnit.getBytesProperUnitString (0L);
			free_space_percent = ConvertUnit.formatPercentage (0.0);
			used_space_label = ConvertUnit.getBytesProperUnitString (0L);
			used_space_percent = ConvertUnit.formatPercentage (0.0);
		} catch (NumberFormatException nfe) {
			capacity = 0;
			capacity_label = ConvertUnit.getBytesProperUnitString (0L);
			free_space_label = ConvertUnit.getBytesProperUnitString (0L);
			free_space_percent = ConvertUnit.formatPercentage (0.0);
			used_space_label = "";
			used_space_percent = "";
		}
		pfa_status = "";
	}

	/**
	 * A CD-ROM drive reports no partitions, so getPartition returns null for every index.
	 */
	public int getNumberPartitions () {
		return 0;
	}

	public Partition getPartition (int i) {
		return null;
	}

}
