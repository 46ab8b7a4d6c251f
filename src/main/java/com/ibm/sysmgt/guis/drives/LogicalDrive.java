package com.ibm.sysmgt.guis.drives;

import com.ibm.sysmgt.guis.guitools.ConvertUnit;

import java.util.Hashtable;
import java.util.ResourceBundle;

/** This class is used to store all the data for a logical drive
 *  in the logical drive panel.
 *  The data is obtained from a Hashtable of properties.
 */
public class LogicalDrive {
	private String name,
		       volume,
		       type,
		       type_label,
		       capacity_label,
		       free_label,
		       free_percent_label,
		       used_label,
		       used_percent_label,
		       file_system;
	private long   capacity,
		       free,
		       used;

	/**
	 * Placeholder the property table holds for an absent VolumeName or FileSystem value.
	 */
	private static final String empty_string = "<empty>";


	/** To construct the drive from a valid CIM Win32_LogicalDisk instance.
	 * @param drive_prop A hashtable containing the logical drive property values.
	 * @param rc The translated property labels.
	 */
	public LogicalDrive (Hashtable drive_prop,
			     ResourceBundle rc) {
		// DriveType is used raw as a resource key suffix, so "3" looks up LogicalDriveType.3. A
		// value with no matching key makes getString throw MissingResourceException.
		type = (String) drive_prop.get ("DriveType");
		type_label = rc.getString ("LogicalDriveType." + type);
		name = (String) drive_prop.get ("Name");

		volume = (String) drive_prop.get ("VolumeName");
		// For drive type "3", a blank value shows as the translated "Unknown". For other types it
		// shows as an empty cell.
		if (volume.equals (empty_string)) {
			if (type.equals ("3"))
				volume = rc.getString ("Unknown");
			else
				volume = "";
		}

		file_system = (String) drive_prop.get ("FileSystem");
		if (file_system.equals (empty_string)) {
			if (type.equals ("3"))
				file_system = rc.getString ("Unknown");
			else
				file_system = "";
		}

		// A missing or non-numeric Size gives capacity 0, which later makes both percentage labels
		// "Unknown".
		try {
			capacity = Long.parseLong ((String) drive_prop.get ("Size"));
			capacity_label = ConvertUnit.getBytesProperUnitStringWithFraction (capacity, 2);
		} catch (NumberFormatException nfe) {
			if (type.equals ("3")) {
				capacity = 0;
				capacity_label = rc.getString ("Unknown");
			} else {
				capacity = 0;
				capacity_label = "";
			}
		}
		// used is derived only when FreeSpace parses. For example, Size 1000 and FreeSpace 250
		// give used 750.
		try {
			free = Long.parseLong ((String) drive_prop.get ("FreeSpace"));
			free_label = ConvertUnit.getBytesProperUnitStringWithFraction (free, 2);
			used = capacity - free;
			used_label = ConvertUnit.getBytesProperUnitStringWithFraction (used, 2);
		} catch (NumberFormatException nfe) {
			if (type.equals ("3")) {
				free = 0;
				free_label = rc.getString ("Unknown");
				used = 0;
				used_label = rc.getString ("Unknown");
			} else {
				free = 0;
				free_label = "";
				used = 0;
				used_label = "";
			}
		}

		// The free percentage is truncated to a whole number and used takes the complement, so the
		// two always sum to 100. Free 333 of 1000 gives 33% free and 67% used.
		if (capacity != 0) {
			int free_percent = (int) ( ( ( (float) free) / capacity)*100.0);
			int used_percent = 100 - free_percent;
			free_percent_label = ConvertUnit.formatPercentage (
					     ( (float) free_percent/100.0));
			used_percent_label = ConvertUnit.formatPercentage (
					     ( (float) used_percent/100.0));
		} else {
			// Capacity 0 covers both an unparsed Size and a true zero size, and the division above
			// is skipped.
			free_percent_label = rc.getString ("Unknown");
			used_percent_label = rc.getString ("Unknown");
		}
	}



	/** Returns the drive name.  (i.e., "C:")
	 */
	public String getName() {
		return name;
	}


	/** Returns the drive's volume label.
	 */
	public String getVolumeLabel() {
		return volume;
	}


	/** Returns the drive's type.
	 * @return A translated drive type, such as "removable" or "CD-ROM".
	 */
	public String getType() {
		return type_label;
	}


	/** Returns the drive's capacity in bytes.
	 */
	public long   getCapacity () {
		return capacity;
	}


	/** Returns the drive's capacity as a translated string.
	 * @return A string showing first 2 decimals, such as "260.29 MB", or "unknown".
	 */
	public String getCapacityText () {
		return capacity_label;
	}


	/** Returns the free space on the drive in bytes.
	 */
	public long   getFreeSpace () {
		return free;
	}


	/** Returns the free space as a translated string.
	 * @return A string showing first 2 decimals, such as "260.29 MB", or "unknown".
	 */
	public String getFreeSpaceText () {
		return free_label;
	}


	/** Returns the percent of free space as a string.
	 * @return A string such as "99.9%".
	 */
	public String getFreePercentText () {
		return free_percent_label;
	}

	/** Returns the used space on the drive in bytes.
	 */
	public long    getUsedSpace() {
		return used;
	}


	/** Returns the used space as a translated string.
	 * @return A string showing first 2 decimals, such as "260.29 MB", or "unknown".
	 */
	public String getUsedSpaceText () {
		return used_label;
	}


	/** Returns the percent of used space as a string.
	 * @return A string such as "99.9%".
	 */
	public String getUsedPercentText () {
		return used_percent_label;
	}


	/** Returns the file system.
	 */
	public String getFileSystem() {
		return file_system;
	}



}
