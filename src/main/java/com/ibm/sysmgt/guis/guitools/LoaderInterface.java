package com.ibm.sysmgt.guis.guitools;

/** The loader program that hosts a plugin implements this interface and
 *  hands it to each of the plugin's GuiInterface2 methods.
 */
public interface LoaderInterface {

	/** Returns the named CIM document.
	 * @param name The document name, such as "drives".
	 * @return The document, a parsed CIM-XML org.w3c.dom.Document.
	 */
	Object CimGetDocument(String name) throws Exception;

}
