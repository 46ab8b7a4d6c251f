package com.ibm.sysmgt.guis.guitools;

import java.awt.Component;

/** The interface of a plugin panel.  The loader calls createGUI first,
 *  then loadData, shows the component under the title from getGuiTitle,
 *  and calls CleanUp when the panel is closed.
 */
public interface GuiInterface2 {

	/** Creates the GUI and returns it as a Swing component.
	 * @param loader The data loader object.
	 */
	Component createGUI(LoaderInterface loader) throws Exception;

	/** Returns the GUI panel title.
	 * @param loader The data loader object.
	 */
	String getGuiTitle(LoaderInterface loader);

	/** Loads the data into the GUI created by createGUI.
	 * @param loader The data loader object.
	 */
	void loadData(LoaderInterface loader) throws Exception;

	/** Releases what the plugin holds.
	 */
	void CleanUp();

}
