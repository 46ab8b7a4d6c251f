package com.ibm.sysmgt.guis.guitools;

import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** This class reads the instances of a CIM document, a parsed CIM-XML
 *  document such as
 *  <PRE>&lt;CIM&gt;&lt;INSTANCE CLASSNAME="Win32_LogicalDisk"&gt;&lt;PROPERTY NAME="Name"&gt;&lt;VALUE&gt;C:&lt;/VALUE&gt;&lt;/PROPERTY&gt;...&lt;/INSTANCE&gt;...&lt;/CIM&gt;</PRE>
 */
public class CimDataHelper {

	/** The INSTANCE elements of each CLASSNAME, in document order.
	 */
	private Hashtable instances_by_class = new Hashtable();

	/** Placeholder for a property with no value, since a Hashtable holds no null.
	 */
	private static final String empty_prop = "<empty>";


	/** Creates the helper, reading the document's instances once.
	 * @param cim_document The org.w3c.dom.Document the loader returned.
	 */
	public CimDataHelper(Object cim_document) {
		NodeList all_instances = ((Document) cim_document).getElementsByTagName("INSTANCE");
		for (int i = 0; i < all_instances.getLength(); i++) {
			Element instance = (Element) all_instances.item(i);
			String class_name = instance.getAttribute("CLASSNAME");
			if (!instances_by_class.containsKey(class_name))
				instances_by_class.put(class_name, new Vector());
			((Vector) instances_by_class.get(class_name)).addElement(instance);
		}
	}


	/** Returns the INSTANCE elements of a class, in document order.
	 * @param class_name The CLASSNAME of the instances.
	 */
	private Vector getInstances(String class_name) {
		Vector instances = (Vector) instances_by_class.get(class_name);
		return instances == null ? new Vector() : instances;
	}


	/** Returns the number of instances of a class; 0 when the document has none.
	 * @param class_name The CLASSNAME of the instances.
	 */
	public int getNumInstances(String class_name) {
		return getInstances(class_name).size();
	}


	/** Returns the properties of one instance of a class.
	 * @param class_name The CLASSNAME of the instance.
	 * @param index The index of the instance among those of its class.
	 * @return Each PROPERTY's NAME mapped to the text of its VALUE, or to
	 *         "&lt;empty&gt;" where it has none; null for an index out of range.
	 */
	public Hashtable getProperties(String class_name, int index) {
		Vector instances = getInstances(class_name);
		if (index < 0 || index >= instances.size())
			return null;
		Hashtable properties = new Hashtable();
		NodeList property_list = ((Element) instances.elementAt(index)).getElementsByTagName("PROPERTY");
		for (int i = 0; i < property_list.getLength(); i++) {
			Element property = (Element) property_list.item(i);
			NodeList values = property.getElementsByTagName("VALUE");
			String value = values.getLength() == 0 ? "" : values.item(0).getTextContent();
			properties.put(property.getAttribute("NAME"), value.length() == 0 ? empty_prop : value);
		}
		return properties;
	}


}
