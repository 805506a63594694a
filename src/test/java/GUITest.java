/*
 * JUnit tests that start the application through Hlavni.main, find its visible GUI frame and drive
 * it as a user would, then compare the text area's content with expected messages. Every widget
 * access runs on the Swing event thread through naEdt; components are found by a recursive search
 * of the container tree; cekej polls until a frame or dialog appears. Each test writes its input
 * files into a fresh temporary folder and picks a source file there through the real file chooser.
 * After each test all windows are disposed, so the next test's main starts from scratch.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the real window started by Hlavni.main: buttons are pressed on the event thread and files
 * are chosen in the dialog that "Zvol .java soubor" opens.
 */
public class GUITest {
	/**
	 * Message expected when vystup.txt is missing; prepnutiTypuPrace expects it twice because
	 * output accumulates.
	 */
	private static final String CHYBI_SP = "Soubor 'vystup.txt' v adresari neexistuje\n - je treba spustit vas program\n";

	@Rule
	public TemporaryFolder slozka = new TemporaryFolder();

	private GUI okno;

	@Before
	public void spust() throws Exception {
		Hlavni.main(new String[0]);
		// The frame may not be showing yet when main returns, so the search is repeated until a
		// visible GUI frame exists or 10 s pass.
		okno = cekej(() -> {
			for (Frame f : Frame.getFrames()) if (f instanceof GUI && f.isShowing()) return (GUI) f;
			return null;
		});
	}

	// dispose, ne zavření: okno při zavření ukončí JVM
	@After
	public void zavri() throws Exception {
		naEdt(() -> {
			for (Window w : Window.getWindows()) w.dispose();
			return null;
		});
	}

	@Test
	public void start() throws Exception {
		assertEquals("PPA2 on-line test a SP", okno.getTitle());
		assertEquals("Zde uvidíte výsledek kontroly.\n", vypis());
		assertFalse(overeniPovoleno());
	}

	@Test
	public void volbaZdrojovehoSouboru() throws Exception {
		// A non-.java file only prints an error; note the mixed "\r\n" and "\n" line ends in the
		// expected text.
		zvol(slozka.newFile("Reseni.txt"));
		assertEquals("\nSoubor: Reseni.txt\r\n  není .java soubor\n", vypis());

		File zdroj = slozka.newFile("Reseni.java");
		zvol(zdroj);
		// With no on-line-test.txt beside the chosen file, the missing file is reported and
		// verification stays disabled.
		assertTrue(vypis().startsWith("Soubor 'on-line-test.txt' v adresari neexistuje"));
		assertFalse(overeniPovoleno());

		zapis("on-line-test.txt", "5\n1\n6\n2\n");
		zvol(zdroj);
		assertEquals("Reseni.java", naEdt(() -> najdi(okno, JTextField.class, null).getText()));
		assertTrue(overeniPovoleno());
	}

	@Test
	public void overeniOnLineTestu() throws Exception {
		// Leading and trailing spaces, tabs and CRLF endings are expected to be tolerated.
		zapis("on-line-test.txt", " 5 \r\n1\r\n6\t\r\n2\r\n");
		zvol(slozka.newFile("Reseni.java"));
		klikni("Ověř řešení");
		assertEquals("\nŘešení on-line testu vyhovuje zadání 10\n", vypis());

		// stejná délka i začátek jako řada úlohy 10, liší se jen poslední prvek
		zapis("on-line-test.txt", "5\n1\n6\n3\n");
		klikni("Ověř řešení");
		assertTrue(vypis().endsWith("\nŘešení on-line testu NEvyhovuje zadání\n"));

		// The non-integer line "x" is reported, yet the remaining numbers 5, 1, 6, 2 still match
		// task 10.
		zapis("on-line-test.txt", "5\nx\n1\n6\n2\n");
		klikni("Ověř řešení");
		assertTrue(vypis().endsWith("\nV souboru 'on-line-test.txt' nejsou cela cisla: x\n"
			+ "\nŘešení on-line testu vyhovuje zadání 10\n"));
	}

	@Test
	public void overeniSamostatnePrace() throws Exception {
		klikni("Samostatná práce");
		zapis("vystup.txt", "  DFS(Praha):Praha,\tBrno, Ostrava , Bratislava\r\n\r\n");
		zvol(slozka.newFile("Reseni.java"));
		klikni("Ověř řešení");
		assertEquals("\nŘešení sam. práce je správné\n", vypis());

		// The same cities in a different order are expected to fail, so order matters.
		zapis("vystup.txt", "DFS(Praha): Praha, Bratislava, Brno, Ostrava");
		klikni("Ověř řešení");
		assertTrue(vypis().endsWith("\nŘešení sam. práce je CHYBNÉ\n"));
	}

	@Test
	public void prepnutiTypuPrace() throws Exception {
		zapis("on-line-test.txt", "5\n1\n6\n2\n");
		zvol(slozka.newFile("Reseni.java"));
		klikni("Samostatná práce");
		assertEquals(CHYBI_SP, vypis());
		assertFalse(overeniPovoleno());

		File vystup = zapis("vystup.txt", "BFS(5): 5");
		// Pressing the mode button again re-checks for vystup.txt and enables verification.
		klikni("Samostatná práce");
		assertTrue(overeniPovoleno());

		// výstupní soubor mezitím zmizel
		assertTrue(vystup.delete());
		// Verification checks again that the file exists, appending a second copy of the message.
		klikni("Ověř řešení");
		assertEquals(CHYBI_SP + CHYBI_SP, vypis());
	}

	@Test
	public void smazaniVypisuAVerze() throws Exception {
		klikni("Smaž výpisy");
		assertEquals("", vypis());
		klikni("Vypiš verzi");
		assertEquals("\n" + Hlavni.VERZE + "\n", vypis());
	}

	private File zapis(String nazev, String obsah) throws Exception {
		return Files.writeString(new File(slozka.getRoot(), nazev).toPath(), obsah).toFile();
	}

	// soubor se vybere ve skutečném dialogu, který otevře tlačítko "Zvol .java soubor"
	private void zvol(File soubor) throws Exception {
		// doClick čeká, dokud se modální dialog nezavře, proto jen invokeLater
		SwingUtilities.invokeLater(() -> najdi(okno, AbstractButton.class, "Zvol").doClick());
		// The dialog appears only after the event thread runs the click, so it is polled for; a
		// showing dialog without a chooser yields null and polling continues.
		JFileChooser volba = cekej(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) return najdi(w, JFileChooser.class, null);
			}
			return null;
		});
		// approveSelection closes the modal dialog, which lets the pending doClick on the event
		// thread return.
		naEdt(() -> {
			volba.setSelectedFile(soubor);
			volba.approveSelection();
			return null;
		});
	}

	private void klikni(String text) throws Exception {
		naEdt(() -> {
			najdi(okno, AbstractButton.class, text).doClick();
			return null;
		});
	}

	private String vypis() throws Exception {
		return naEdt(() -> najdi(okno, JTextArea.class, null).getText());
	}

	private boolean overeniPovoleno() throws Exception {
		return naEdt(() -> najdi(okno, AbstractButton.class, "Ověř řešení").isEnabled());
	}

	private static <T extends Component> T najdi(Container kde, Class<T> trida, String text) {
		for (Component c : kde.getComponents()) {
			// Text matches by substring and the first hit in depth-first order wins. A non-null
			// text casts the match to AbstractButton, so it suits only button searches.
			if (trida.isInstance(c) && (text == null || ((AbstractButton) c).getText().contains(text))) {
				return trida.cast(c);
			}
			if (c instanceof Container) {
				T nalezeno = najdi((Container) c, trida, text);
				if (nalezeno != null) return nalezeno;
			}
		}
		// Callers dereference the result directly, so a missing component surfaces as an exception
		// rethrown from naEdt.
		return null;
	}

	private static <T> T naEdt(Callable<T> prace) throws Exception {
		FutureTask<T> uloha = new FutureTask<>(prace);
		// get waits at most 10 s and throws TimeoutException after that; an exception thrown on
		// the event thread comes back wrapped in ExecutionException.
		SwingUtilities.invokeLater(uloha);
		return uloha.get(10, TimeUnit.SECONDS);
	}

	private static <T> T cekej(Callable<T> hledani) throws Exception {
		// Tries every 50 ms until the deadline, about 200 attempts, then fails with "nenalezeno do
		// 10 s".
		long konec = System.currentTimeMillis() + 10000;
		T nalezeno;
		while ((nalezeno = naEdt(hledani)) == null) {
			assertTrue("nenalezeno do 10 s", System.currentTimeMillis() < konec);
			Thread.sleep(50);
		}
		return nalezeno;
	}
}
