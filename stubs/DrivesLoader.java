/*
 * Stand-in for the loader program (the host) that the real Drives plugin runs in; the host is not
 * rebuilt. It does the host's part and no more: it reads each CIM document from <folder>/<name>.xml
 * instead of asking the CIM server, and shows the plugin in a window.
 * Run against the built classes: java -cp target/classes stubs/DrivesLoader.java [folder]
 */
import com.ibm.sysmgt.guis.drives.Drives;
import com.ibm.sysmgt.guis.guitools.LoaderInterface;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

public class DrivesLoader implements LoaderInterface {

	private final String folder;

	public DrivesLoader(String folder) {
		this.folder = folder;
	}

	/** Parses the document from <folder>/<name>.xml. */
	public Object CimGetDocument(String name) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
			.parse(new File(folder, name + ".xml"));
	}

	public static void main(String[] args) throws Exception {
		final DrivesLoader loader = new DrivesLoader(args.length > 0 ? args[0] : "stubs");
		SwingUtilities.invokeAndWait(() -> {
			try {
				final Drives drives = new Drives();
				JFrame frame = new JFrame();
				frame.getContentPane().add(drives.createGUI(loader));
				drives.loadData(loader);
				frame.setTitle(drives.getGuiTitle(loader));
				frame.setSize(420, 380);
				frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				frame.addWindowListener(new WindowAdapter() {
					public void windowClosed(WindowEvent event) {
						drives.CleanUp();
					}
				});
				frame.setVisible(true);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}
}
