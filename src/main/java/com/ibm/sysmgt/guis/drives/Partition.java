package com.ibm.sysmgt.guis.drives;

import com.ibm.sysmgt.guis.guitools.ConvertUnit;

import java.util.Hashtable;
import java.util.ResourceBundle;

/** This class stores the information for a partition. This class
 *  can also be used to store aggregate data.
 */
public class Partition {

	private long capacity;
	private String name;
	private String capacity_label,
				   capacity_percent;

	// assigned will be false for un-assigned partition
	// only used in physical drive panel by drive table
	private boolean assigned = true;
	private String deviceId = "";

	
	// name, capacity, total: used in physical panel
	// bundle translate Small percentage
	public Partition (String name, long capacity, long total, ResourceBundle rc) {
		this.name = name;
		this.capacity = capacity;
		capacity_label = ConvertUnit.getBytesProperUnitStringWithFraction (capacity, 2);
		// A share below 1% shows the translated SmallPercent text, so a zero capacity with a
		// positive total counts as small. With total 0, the float division gives Infinity or NaN,
		// neither of which is below 1, so the result is 0%.
		if ( ( ( (float) capacity) /total)*100 < 1)
			capacity_percent = rc.getString ("SmallPercent");
		else if (capacity > 0 && total >0){
			capacity_percent = ConvertUnit.formatPercentage ( ( (float) capacity)/total);
		}else{
			capacity_percent = ConvertUnit.formatPercentage (0.0);			
		}
	}
	
	public Partition(String name, long capacity, long total, ResourceBundle rc, boolean un_assigned){
		this(name, capacity,total, rc);
		// The flag only marks the partition unassigned. Passing false keeps the default of
		// assigned.
		if(un_assigned == true) assigned = false;
	}

	/** Used in creating the partition from the CIM document.
	 *  This therefore contains just one partition.
	 * @param partition_prop The Hashtable containing the partition's data.
	 * @param rc The resource bundle for this plugin.
	 * @param total_size The total size of the drive.
	 */
	public Partition (Hashtable partition_prop,
			  ResourceBundle rc,
			  long total_size) {
		// Any exception, such as a missing or non-numeric Size, leaves capacity 0 with an
		// "Unknown" label. name and capacity_percent then stay null.
		try {
			String size = (String) partition_prop.get ("Size");
			deviceId = (String) partition_prop.get("DeviceID");
			capacity = Long.parseLong (size);
			capacity_label = ConvertUnit.getBytesProperUnitStringWithFraction (capacity, 2);
			if ( ( ( (float) capacity) /total_size)*100 < 1)
				capacity_percent = rc.getString ("SmallPercent");
			else
				capacity_percent = ConvertUnit.formatPercentage ( ( (float) capacity) /total_size);
			// The Index property, not a display name, becomes the partition name.
			name = (String) partition_prop.get ("Index");
		} catch (Exception ex) {
			capacity = 0;
			capacity_label = rc.getString ("Unknown");
		}
	}


	public String getName() {
		return name;
	}

	public long   getCapacity() {
		return capacity;
	}

	public String getCapacityText() {
		return capacity_label;
	}

	public String getCapacityPercent() {
		return capacity_percent;
	}

	public boolean isAssigned(){
		return assigned;
	}
	
	public String getDeviceId(){
		return deviceId;
	}
	
	public void setDeviceId(String id){
		deviceId = id;
	}
}
