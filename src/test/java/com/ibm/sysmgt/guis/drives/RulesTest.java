/*
 * Checks the rules beneath the plugin's views on small CIM documents built in memory, with no
 * loader. cim wraps INSTANCE markup in a CIM root and parses it into a CimDataHelper, and instance
 * builds that markup from name, value pairs. disk, smart, partition and drive combine these into a
 * logical disk, SMART settings, a partition with its RELATION link, and a 1000-byte physical
 * drive. Each constructor under test receives the plugin's DrivesResource bundle, which is loaded
 * once for all tests.
 */
package com.ibm.sysmgt.guis.drives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.ibm.sysmgt.guis.guitools.CimDataHelper;
import com.ibm.sysmgt.guis.guitools.ConvertUnit;

import java.io.ByteArrayInputStream;
import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;

/** The rules that the plugin's jobs rest on.
 */
public class RulesTest {

	private static final ResourceBundle rc = ResourceBundle.getBundle("com.ibm.sysmgt.guis.drives.DrivesResource");

	/** Makes a CIM document of the given INSTANCE elements. */
	static CimDataHelper cim(String instances) throws Exception {
		return new CimDataHelper(DocumentBuilderFactory.newInstance().newDocumentBuilder()
			.parse(new ByteArrayInputStream(("<CIM>" + instances + "</CIM>").getBytes("UTF-8"))));
	}

	/** Makes one INSTANCE element of name, value pairs. */
	static String instance(String class_name, String... pairs) {
		// Names sit at even indexes and their values at the next odd ones; values are inserted
		// unescaped, so they must hold no markup characters, and an odd count throws.
		StringBuilder xml = new StringBuilder("<INSTANCE CLASSNAME=\"" + class_name + "\">");
		for (int i = 0; i < pairs.length; i += 2)
			xml.append("<PROPERTY NAME=\"" + pairs[i] + "\"><VALUE>" + pairs[i + 1] + "</VALUE></PROPERTY>");
		return xml.append("</INSTANCE>").toString();
	}

	static Hashtable disk(String type, String volume, String size, String free) throws Exception {
		// FileSystem reuses the volume argument, so one blank argument blanks both fields.
		return cim(instance("Win32_LogicalDisk", "Name", "X:", "DriveType", type, "VolumeName", volume,
				    "FileSystem", volume, "Size", size, "FreeSpace", free))
			.getProperties("Win32_LogicalDisk", 0);
	}

	@Test
	public void logicalDriveBlankValuesAreUnknownOnlyForLocalDisks() throws Exception {
		// DriveType 3 with every value blank: each text reads Unknown.
		LogicalDrive local = new LogicalDrive(disk("3", "", "", ""), rc);
		assertEquals("Unknown", local.getVolumeLabel());
		assertEquals("Unknown", local.getFileSystem());
		assertEquals("Unknown", local.getCapacityText());
		assertEquals("Unknown", local.getFreeSpaceText());
		assertEquals("Unknown", local.getUsedPercentText());

		// DriveType 5 leaves the same blank fields empty instead of Unknown.
		LogicalDrive cdrom = new LogicalDrive(disk("5", "", "", ""), rc);
		assertEquals("Compact Disc", cdrom.getType());
		assertEquals("", cdrom.getVolumeLabel());
		assertEquals("", cdrom.getFileSystem());
		assertEquals("", cdrom.getCapacityText());
		assertEquals("", cdrom.getUsedSpaceText());
	}

	@Test
	public void logicalDriveFreePercentIsTruncatedAndUsedIsItsComplement() throws Exception {
		// 333 of 1000 free is 33.3%, truncated to 33; used is 100 − 33 = 67, and used space is
		// 1000 − 333 = 667, which stays in bytes because it is under 1024.
		LogicalDrive drive = new LogicalDrive(disk("3", "V", "1000", "333"), rc);
		assertEquals("33%", drive.getFreePercentText());
		assertEquals("67%", drive.getUsedPercentText());
		assertEquals("667.00 bytes", drive.getUsedSpaceText());
		assertEquals(667, drive.getUsedSpace());
	}

	static String smart(String id, String smart, String events, String fails) {
		return instance("IBMPSG_StorageFailurePredictionSettings", "DeviceId", id,
				"SmartEnabled", smart, "EventsEnabled", events, "PredictsFailure", fails);
	}

	static PhysicalDrive drive(String extra) throws Exception {
		// extra appends more instances to the same document, so the drive can find its settings
		// and partitions through helper.
		CimDataHelper helper = cim(instance("CIM_DiskDrive", "DeviceID", "DISK0", "Size", "1000", "Status", "OK")
					   + extra);
		return new PhysicalDrive(helper.getProperties("CIM_DiskDrive", 0), helper, rc);
	}

	@Test
	public void smartStatusFollowsTheMatchingSettings() throws Exception {
		// Settings match despite case, disk0 against DISK0; SmartEnabled false gives Not SMART
		// capable, EventsEnabled false gives disabled, and PredictsFailure true gives Failure
		// predicted.
		assertEquals("Not SMART capable", drive(smart("disk0", "false", "false", "true")).getSmartText());
		assertEquals("SMART capable, disabled", drive(smart("disk0", "true", "false", "true")).getSmartText());
		assertEquals("Failure predicted", drive(smart("disk0", "true", "true", "true")).getSmartText());
		// Only settings whose DeviceId matches count, so the DISK9 entry that predicts failure is
		// ignored.
		assertEquals("SMART enabled, OK", drive(smart("DISK9", "true", "true", "true")
							 + smart("DISK0", "true", "true", "false")).getSmartText());
		assertEquals("Unknown", drive(smart("DISK9", "true", "true", "true")).getSmartText());
	}

	static String partition(String id, String size) {
		// The RELATION instance ties the partition to DISK0 through I.DeviceID.
		return instance("CIM_DiskPartition", "DeviceID", id, "Index", id, "Size", size)
			+ instance("RELATION", "I.DeviceID", "DISK0", "DeviceID", id);
	}

	@Test
	public void unassignedSpaceIsWhatThePartitionsLeave() throws Exception {
		// OTHER has no RELATION to DISK0, so its 100 bytes are not counted; 1000 − 600 leaves 400
		// unassigned, listed as the second partition, giving 40% free and 60% used.
		PhysicalDrive drive = drive(partition("P0", "600")
					    + instance("CIM_DiskPartition", "DeviceID", "OTHER", "Index", "0", "Size", "100"));
		assertEquals(2, drive.getNumberPartitions());
		Partition unassigned = drive.getPartition(1);
		assertEquals("Unassigned space", unassigned.getName());
		assertEquals(400, unassigned.getCapacity());
		assertFalse(unassigned.isAssigned());
		assertEquals(400, drive.getFreeSpace());
		assertEquals("40%", drive.getFreePercentText());
		assertEquals("60%", drive.getUsedPercentText());

		PhysicalDrive over_full = drive(partition("P0", "700") + partition("P1", "500"));
		// 700 + 500 exceeds the 1000-byte size, yet free space stays at 0 and does not go
		// negative.
		assertEquals(0, over_full.getFreeSpace());
		assertEquals("0.00 bytes", over_full.getFreeSpaceText());
	}

	@Test
	public void cimHelperFillsEmptyValuesAndEndsWithNull() throws Exception {
		// The second A instance sits inside an X element and still counts, since
		// getElementsByTagName searches the whole tree; B has no properties.
		CimDataHelper helper = cim("<INSTANCE CLASSNAME=\"A\"><PROPERTY NAME=\"Missing\"/>"
					   + "<PROPERTY NAME=\"Blank\"><VALUE></VALUE></PROPERTY></INSTANCE>"
					   + "<X>" + instance("A", "Name", "second") + "</X>" + instance("B"));
		assertEquals(2, helper.getNumInstances("A"));
		assertEquals(0, helper.getNumInstances("C"));
		// A PROPERTY with no VALUE and one with an empty VALUE both read <empty>.
		assertEquals("<empty>", helper.getProperties("A", 0).get("Missing"));
		assertEquals("<empty>", helper.getProperties("A", 0).get("Blank"));
		assertEquals("second", helper.getProperties("A", 1).get("Name"));
		// An index past the last instance gives null, not an exception.
		assertNull(helper.getProperties("A", 2));
	}

	@Test
	public void convertUnitPicksTheLargestUnitAtLeastOne() {
		assertEquals("0 bytes", ConvertUnit.getBytesProperUnitString(0));
		// Division starts only at 1024, so 1023 stays in bytes; 272932208 / 1024 / 1024 is 260.29
		// MB, and 2048 TB shows that TB is the last unit however large the amount.
		assertEquals("1023 bytes", ConvertUnit.getBytesProperUnitString(1023));
		assertEquals("1.00 KB", ConvertUnit.getBytesProperUnitStringWithFraction(1024, 2));
		assertEquals("260.29 MB", ConvertUnit.getBytesProperUnitStringWithFraction(272932208, 2));
		assertEquals("3 GB", ConvertUnit.getBytesProperUnitString(3L << 30));
		assertEquals("2048 TB", ConvertUnit.getBytesProperUnitString(2048L << 40));
	}

	@Test
	public void convertUnitPercentagesHaveAtMostOneDecimal() {
		// The pattern 0.# keeps at most one decimal: 0.999 gives 99.9, and 0.5 gives 50 with no
		// trailing .0.
		assertEquals("99.9%", ConvertUnit.formatPercentage(0.999));
		assertEquals("50%", ConvertUnit.formatPercentage(0.5));
		// The ZeroPercent text must read exactly as formatPercentage(0.0) does, which is 0%.
		assertEquals(rc.getString("ZeroPercent"), ConvertUnit.formatPercentage(0.0));
	}

}
