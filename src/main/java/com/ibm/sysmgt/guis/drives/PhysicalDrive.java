/*
 * Builds a display model of one disk drive from CIM property tables. The constructor reads the
 * size, ID and status, then calls getSmart, getPartitions and calculateSpace in that order.
 * Partitions are sized against the parsed capacity, and the space totals are summed from the
 * finished partition list, so the order matters. getSmart turns the matching failure-prediction
 * settings into localized text, getPartitions collects this drive's partitions plus a
 * leftover-space entry, and calculateSpace derives used and free bytes with their labels and
 * percentages. The getters only return these precomputed fields.
 */
package com.ibm.sysmgt.guis.drives;

import com.ibm.sysmgt.guis.guitools.CimDataHelper;
import com.ibm.sysmgt.guis.guitools.ConvertUnit;

import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

public class PhysicalDrive {
    /**
     * Partitions linked to this drive, in relation order, followed by at most one unassigned-space
     * entry; stays null when the constructor received a null argument.
     */
    private Vector partitions;

    protected String type;

    protected String device_id;

    protected String pfa_status;

    protected String status;

    protected long capacity;

    protected String capacity_label;

    protected long free_space;

    protected String free_space_label;

    protected String free_space_percent;

    protected long used_space;

    protected String used_space_label;

    protected String used_space_percent;

    /**
     * Localized text that a percentage formats to when it rounds to zero; calculateSpace compares
     * against it to decide when to substitute small_percent.
     */
    private String zero_percent;

    private String small_percent;

    public PhysicalDrive(Hashtable properties, CimDataHelper cim,
                         ResourceBundle rb) {
        // If any argument is null, every field keeps its default (null text, zero sizes) and
        // partitions is never created.
        if (properties != null && cim != null && rb != null) {
            this.type = rb.getString("PhysicalDriveType.HardDisk");
            this.device_id = (String) properties.get("DeviceID");
            try {
                // A missing Size property passes null to parseLong, which also throws
                // NumberFormatException, so a missing or malformed size both yield capacity 0 and
                // the Unknown label.
                this.capacity = Long.parseLong((String) properties.get("Size"));
                this.capacity_label = ConvertUnit
                        .getBytesProperUnitStringWithFraction(this.capacity, 2);
            } catch (NumberFormatException e) {
                this.capacity = 0;
                this.capacity_label = rb.getString("Unknown");
            }
            this.status = (String) properties.get("Status");

            // Loaded before calculateSpace runs, since it compares formatted percentages against
            // these.
            zero_percent = rb.getString("ZeroPercent");
            small_percent = rb.getString("SmallPercent");

            getSmart(cim, rb);
            getPartitions(properties, cim, rb);
            calculateSpace();
        } // end if we have the data we need
    } // end constructor

    /**
     * Finds the first settings instance whose DeviceId matches this drive, ignoring case, and maps
     * its flags in priority order: SMART disabled, then events disabled, then predicted failure,
     * otherwise healthy. No match falls through to the Unknown text. So does any exception, such
     * as a missing flag property making equals throw.
     */
    private void getSmart(CimDataHelper cim, ResourceBundle rb) {
        int num = cim.getNumInstances("IBMPSG_StorageFailurePredictionSettings");
        Hashtable hash;
        try {
            for (int i = 0; i < num; i++) {
                hash = cim.getProperties(
                        "IBMPSG_StorageFailurePredictionSettings", i);
                // A null instance ends the scan at once, leaving pfa_status unset rather than
                // Unknown.
                if (hash == null)
                    return;

                String id = (String) hash.get("DeviceId");
                if (id != null && this.device_id != null
                        && this.device_id.toUpperCase().equals(id.toUpperCase())) {
                    if (((String) hash.get("SmartEnabled"))
                            .equals("false")) {
                        this.pfa_status = rb.getString("SMART.NotCapable");
                        return;
                    }
                    if (((String) hash.get("EventsEnabled"))
                            .equals("false")) {
                        this.pfa_status = rb
                                .getString("SMART.CapableDisabled");
                        return;
                    }
                    if (((String) hash.get("PredictsFailure"))
                            .equals("true")) {
                        this.pfa_status = rb
                                .getString("SMART.FailurePredicted");
                        return;
                    } else {
                        this.pfa_status = rb
                                .getString("SMART.CapableEnabledOK");
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.pfa_status = rb.getString("Unknown");
    }

    /**
     * Creates a Partition for every CIM_DiskPartition instance, each sized against this drive's
     * capacity. It then walks the RELATION instances whose I.DeviceID equals this drive's
     * DeviceID, adopts the partitions whose DeviceID matches the relation's DeviceID, and sums
     * their capacities. A relation listed twice adds the same partition twice and counts its size
     * twice.
     */
    private void getPartitions(Hashtable properties, CimDataHelper cim,
                               ResourceBundle rb) {
        int num;
        long total_capacity = 0;
        Partition unassigned_partition;
        String drive_id;
        Hashtable hash;

        num = cim.getNumInstances("CIM_DiskPartition");

        partitions = new Vector(num);

        Vector allPartitions = new Vector(num);
        for (int i = 0; i < num; i++) {
            hash = cim.getProperties("CIM_DiskPartition", i);
            allPartitions.addElement(new Partition(hash, rb,
                    this.capacity));
        }

        drive_id = (String) properties.get("DeviceID");

        num = cim.getNumInstances("RELATION");
        for (int i = 0; i < num; i++) {
            hash = cim.getProperties("RELATION", i);
            if (drive_id.equals(hash.get("I.DeviceID"))) {
                String id = (String) hash.get("DeviceID");
                for (int j = 0; j < allPartitions.size(); j++) {
                    Partition part = (Partition) allPartitions.elementAt(j);
                    if (part.getDeviceId().equals(id)) {
                        partitions.addElement(part);
                        total_capacity += part.getCapacity();
                    }
                }
            }
        }
        // Example: a 100 GB drive with related partitions of 40 GB and 50 GB gets a 10 GB
        // unassigned entry appended last.
        unassigned_partition = buildUnassignedPartition(total_capacity, this.capacity, rb);
        if (unassigned_partition != null) {
            partitions.addElement(unassigned_partition);
        }
    }

    private Partition buildUnassignedPartition(long total_capacity,
                                               long capacity, ResourceBundle rb) {
        // No entry is made when the partitions fill or exceed the drive, which includes every
        // drive whose capacity is 0.
        if (capacity - total_capacity <= 0)
            return null;
        return new Partition(
                rb.getString("UnassignedSpace"), capacity - total_capacity,
                capacity, rb, true);
    }

    /**
     * Only assigned partitions add to used_space, so the unassigned entry ends up in free space as
     * capacity minus used. used_space accumulates from its current value, which is 0 because the
     * constructor calls this once.
     */
    private void calculateSpace() {
        // Zero capacity would make the percentages divide by zero, so the sizes stay 0 and all
        // labels and percentages stay null.
        if (this.capacity == 0) {
            return;
        }

        int num = getNumberPartitions();

        for (int i = 0; i < num; i++) {
            Partition part = getPartition(i);
            if (part.isAssigned()) {
                long partition_size = part.getCapacity();
                this.used_space += partition_size;
            }
        }

        this.free_space = this.capacity - this.used_space;

        // Clamped because the assigned partitions can total more than the parsed capacity.
        if (this.free_space < 0) {
            this.free_space = 0;
        }

        try {
            this.free_space_label = ConvertUnit
                    .getBytesProperUnitStringWithFraction(this.free_space, 2);
            this.free_space_percent = ConvertUnit
                    .formatPercentage(((float) this.free_space)
                            / ((float) this.capacity));
            // A non-zero amount whose percentage formats to the ZeroPercent text shows the
            // SmallPercent text instead, so a few bytes on a large drive never read as zero.
            if (this.free_space > 0 && this.free_space_percent.equals(zero_percent)) {
                this.free_space_percent = small_percent;
            }
        } catch (Exception e) {
        }
        try {
            this.used_space_label = ConvertUnit
                    .getBytesProperUnitStringWithFraction(this.used_space, 2);
            this.used_space_percent = ConvertUnit
                    .formatPercentage(((float) this.used_space)
                            / ((float) this.capacity));
            if (this.used_space > 0 && this.used_space_percent.equals(zero_percent)) {
                this.used_space_percent = small_percent;
            }
        } catch (Exception e) {
        }
    }

    public String getType() {
        return type;
    }

    public String getPfaStatus() {
        return pfa_status;
    }

    // --- get capacity ---

    public long getCapacity() {
        return capacity;
    }

    public String getCapacityText() {
        return capacity_label;
    }

    // --- get amount of free/unassigned space ---

    public long getFreeSpace() {
        return free_space;
    }

    public String getFreeSpaceText() {
        return free_space_label;
    }

    public String getFreePercentText() {
        return free_space_percent;
    }

    // --- get amount of used/assigned space ---

    public long getUsedSpace() {
        return used_space;
    }

    public String getUsedSpaceText() {
        return used_space_label;
    }

    public String getUsedPercentText() {
        return used_space_percent;
    }

    /**
     * Returns the same value as getPfaStatus.
     */
    public String getSmartText() {
        return pfa_status;
    }

    /**
     * Throws NullPointerException when the constructor skipped setup because an argument was null.
     */
    public int getNumberPartitions() {
        return partitions.size();
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns null instead of throwing for an index outside the list.
     */
    public Partition getPartition(int index) {
        try {
            return (Partition) partitions.elementAt(index);
        } catch (Exception e) {
        }
        return null;
    }
}
