/*
 * Builds a Swing window that checks a student program's output file against stored answers.
 * Choosing a .java file fixes the directory where the output file is looked for. The selected
 * radio button decides which output file name from Hlavni is used and which check runs. On-line
 * test output is read as one integer per line and compared with the sequences in Hlavni.RESENI_OL.
 * Independent-work output is read whole, stripped of spaces, tabs and line breaks, and compared
 * with Hlavni.RESENI_SP. The handlers share adrTestovanychSouboru and testovanySouborVystupu, and
 * messages are appended to one text area that the clear button empties.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;

public class GUI extends JFrame {
	private static final String UVITACI_TEXT = "Zde uvidíte výsledek kontroly.\n";

	private JTextField jmenoSouboruTF;

	private boolean souborNastaven = false;
	/**
	 * Becomes true once a file has been approved in the chooser. Until then the radio button
	 * handler returns at once, so switching work type before any choice prints no missing-file
	 * message.
	 */
	private boolean adresarNastaven = false;

	private JButton souborBT;
	private JButton overBT;
	private JTextArea vysledekTA;
	private JButton smazVypisyBT;
	private JButton verzeBT;
	private JRadioButton olRB;
	private JRadioButton spRB;

	// testovaný soubor ze souborového systému
	private File testovanyJavaSoubor;
	// adresář ze souborového systému, kde je testovaný soubor
	private File adrTestovanychSouboru = new File(Hlavni.POCATECNI_ADRESAR);
	// výstupní soubor, který vytvořil testovaný program
	private File testovanySouborVystupu;
	// seznam výsledků, které program vypsal
	private int[] vysledky;

	/**
	 * vytvorVnitrek must run before nastavKomponenty, because the latter attaches listeners to
	 * components that vytvorVnitrek creates. pack sizes the window to the grid before the size is
	 * fixed and the window is shown.
	 */
	public GUI() {
		this.setTitle("PPA2 on-line test a SP");
		this.add(vytvorVnitrek());
		nastavKomponenty();
		this.setLocation(0, 0);
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.pack();
		this.setResizable(false);
		this.setVisible(true);
	}

	private void nastavKomponenty() {
		jmenoSouboruTF.setEditable(false);
		souborBT.addActionListener(new SouborBTAL());
		overBT.addActionListener(new OverBTAL());
		// The check button stays disabled until a chosen .java file has the matching output file
		// in its directory.
		overBT.setEnabled(false);
		vysledekTA.setEditable(false);
		vysledekTA.setFont(new Font("SansSerif", Font.PLAIN, 12));
		vysledekTA.setText(UVITACI_TEXT);
		smazVypisyBT.addActionListener(new SmazBTAL());
		olRB.addActionListener(new RBAL());
		spRB.addActionListener(new RBAL());
		verzeBT.addActionListener(new VerzeBTAL());
	}

	/**
	 * Directories are accepted so the user can move between them in the chooser. Other files are
	 * accepted only when their name ends with the case-sensitive suffix .java.
	 */
	private class JavaFilter extends FileFilter {
		// soubory k akceptování ve FileChooseru
		public boolean accept(File soubor) {
			if (soubor.getName().endsWith(".java")) return true;
			else if (soubor.isDirectory()) return true;
			else return false;
		}

		// popisek filtru ve FileChooseru
		public String getDescription() {
			return "*.java";
		}
	}

	// zjistí, zda v adresáři je výstupní soubor z testované práce
	private boolean existujeVystupniSoubor() {
		String nazev = null;

		if (olRB.isSelected() == true) nazev = Hlavni.SOUBOR_VYSLEDKU_OL;
		else nazev = Hlavni.SOUBOR_VYSLEDKU_SP;

		// This also stores the resolved file in testovanySouborVystupu, which the read methods and
		// vypisVystupniSouborNeexistuje then use. It must therefore run before them.
		testovanySouborVystupu =
				new File(adrTestovanychSouboru, nazev);
		return testovanySouborVystupu.exists();
	}

	private class SouborBTAL implements ActionListener {
		public void actionPerformed(ActionEvent e) {
 			// The chooser opens in the directory of the last chosen file, or in
 			// Hlavni.POCATECNI_ADRESAR before any choice.
 			JFileChooser volbaSouboru = new JFileChooser(adrTestovanychSouboru);
 			volbaSouboru.setFileSelectionMode(JFileChooser.FILES_ONLY);
 			volbaSouboru.setFileFilter(new JavaFilter());
 			// A cancelled dialog leaves every field and the text area unchanged.
 			if (volbaSouboru.showOpenDialog(new JPanel()) == JFileChooser.APPROVE_OPTION) {
 				testovanyJavaSoubor = volbaSouboru.getSelectedFile();
 				// zjistíme jméno vybraného souboru a později jeho adresář
 				String nazev = testovanyJavaSoubor.getName();
 				// budeme se vracet do adresáře, kde byl naposledy nalezen testovaný soubor
 				adrTestovanychSouboru = testovanyJavaSoubor.getParentFile();
 				// zapamatujeme si, že je nastaven adresář se souborem se zdrojovým kódem
 				adresarNastaven = true;
 				jmenoSouboruTF.setText("");
				// The suffix is checked again for the selected file. A non-.java choice still
				// moves the directory and sets adresarNastaven, but disables checking.
				if (nazev.endsWith(".java") == false) {
					overBT.setEnabled(false);
					vysledekTA.setText("");
 					vypisVysledek("Soubor: " + nazev + "\r\n  není .java soubor");
 				} else if (existujeVystupniSoubor() == false) {
					overBT.setEnabled(false);
					vysledekTA.setText("");
					vypisVystupniSouborNeexistuje();
 				} else {
 					souborNastaven = true;
 					jmenoSouboruTF.setText(nazev);
 					overBT.setEnabled(true);
 					vysledekTA.setText("");
 				}
 			}
		}
	}

	/**
	 * Appends rather than replaces, so the message follows whatever the text area already shows.
	 */
	private void vypisVystupniSouborNeexistuje() {
		String text = vysledekTA.getText();
		text += "Soubor '" + testovanySouborVystupu.getName() + 
			"' v adresari neexistuje\n - je treba spustit vas program\n";
		vysledekTA.setText(text);
	}

	private class OverBTAL implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			overVysledky();
		}
	}

	private class VerzeBTAL implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			vypisVysledek(Hlavni.VERZE);
		}
	}

	/**
	 * The output file is looked up again at click time, so a file deleted after the choice is
	 * reported instead of read.
	 */
	private void overVysledky() {
		if (existujeVystupniSoubor() == false) {
			vypisVystupniSouborNeexistuje();
		} else if (olRB.isSelected() == true) {
			vyhodnotOnLineTest();
  		} else vyhodnotSamPraci();
	}

	/**
	 * Each message is wrapped in line breaks, so consecutive messages are separated by a blank
	 * line. For example, an area holding "A\n" plus "B" becomes "A\n\nB\n".
	 */
	private void vypisVysledek(String text) {
		String vsechnoTxt = vysledekTA.getText();
		vsechnoTxt += "\n" + text + "\n";
		vysledekTA.setText(vsechnoTxt);
	}

	private void vyhodnotSamPraci() {
		String txt = nactiSouborVysledkuSP();
		if (txt == null) {
			vypisVysledek("Soubor '" + testovanySouborVystupu.getName() + "' nelze precist");
			return;
		}
		// odstraníme bílé znaky z okrajů
		txt = txt.trim();
		// Both sides lose every space, tab, CR and LF, so "BFS(1):1,3,4,5,2" split over two lines
		// matches "BFS(1): 1, 3, 4, 5, 2". Letter case and punctuation must still match exactly,
		// and the first match ends the search.
		txt = odeberBileZnaky(txt);
		for (int i = 0; i < Hlavni.RESENI_SP.length; i++) {
			String podminka = Hlavni.RESENI_SP[i];
			podminka = odeberBileZnaky(podminka);
			if (txt.equals(podminka) == true) {
				vypisVysledek("Řešení sam. práce je správné");
				return;
			}
		}
		vypisVysledek("Řešení sam. práce je CHYBNÉ");
	}

	// vypíše, zda výsledky on-line testu vyhovují některému zadání
	private void vyhodnotOnLineTest() {
		// vysledky stays null only when opening or reading fails. An empty file gives an empty
		// array, which matches no stored sequence because every one has members.
		nactiSouborVysledkuOL();
		if (vysledky == null) {
			vypisVysledek("Soubor '" + testovanySouborVystupu.getName() + "' nelze precist");
			return;
		}
		int cisloUlohy=-1;
		// jsouVysledkySpravne returns a task number starting at 1, or -1 when nothing matches.
		if ((cisloUlohy = jsouVysledkySpravne()) != -1) {
			vypisVysledek("Řešení on-line testu vyhovuje zadání " + cisloUlohy);
		} else vypisVysledek("Řešení on-line testu NEvyhovuje zadání");
	}

	// výsledky testovaného programu uloží do pole
	private void nactiSouborVysledkuOL() {
		// zůstane null, když soubor nelze přečíst
		vysledky = null;
		try {
			BufferedReader br = new BufferedReader(new FileReader(testovanySouborVystupu));
			// nevíme, kolik čísel soubor obsahuje
			ArrayList<Integer> vysledkyLst = new ArrayList<Integer>();
			String radek = null; 
			while ((radek = br.readLine()) != null) {
				try {
					// Each line is trimmed and parsed on its own. A non-integer line, including an
					// empty one, is reported and skipped, so lines "5", "x", "7" give {5, 7}.
					vysledkyLst.add(Integer.parseInt(radek.trim()));
				} catch (RuntimeException ex) {
					vypisVysledek("V souboru 'on-line-test.txt' nejsou cela cisla: " + radek);
				}
			}
			br.close();
			// Copying into an int array lets jsouVysledkySpravne compare plain values with !=.
			vysledky = new int[vysledkyLst.size()];
			for (int i = 0; i < vysledky.length; i++) {
				vysledky[i] = vysledkyLst.get(i);
			}
		} catch (NumberFormatException nfEx) {
			nfEx.printStackTrace();
		} catch (FileNotFoundException fnfEx) {
			fnfEx.printStackTrace();
		} catch (IOException ioEx) {
			ioEx.printStackTrace();
		}
	}

	private String nactiSouborVysledkuSP() {
		try {
			// The buffer length is the file length taken before reading. The method returns null
			// only when opening or reading throws, which vyhodnotSamPraci reports as unreadable.
			char[] buffVysl = new char[(int)testovanySouborVystupu.length()];
			BufferedReader br = new BufferedReader(new FileReader(testovanySouborVystupu));
			br.read(buffVysl);
			br.close();
			return new String(buffVysl);
		} catch (NumberFormatException nfEx) {
			nfEx.printStackTrace();
		} catch (FileNotFoundException fnfEx) {
			fnfEx.printStackTrace();
		} catch (IOException ioEx) {
			ioEx.printStackTrace();
		}
		return null;
	}

	// projde zdrojový soubor .java a spočítá, kolik výsledků se v něm vyskytuje
	private int testujJavaSoubor() {
		int nalezeno = 0;
		try {
			BufferedReader br = new BufferedReader(new FileReader(testovanyJavaSoubor));
			char[] bufferSouboru = new char[(int)testovanyJavaSoubor.length()]; 
			// načteme soubor do bufferu
			br.read(bufferSouboru);
			br.close();
			// načteme zdrojový soubor do stringu
			String zdrojovySoubor = new String(bufferSouboru);
			// a testujeme, zda tam jsou čísla z výstupního souboru
			for (int i = 0; i < vysledky.length; i++) {
				if (zdrojovySoubor.indexOf(String.valueOf(vysledky[i])) != -1) nalezeno++;
			}
		} catch (FileNotFoundException fnfEx) {
			fnfEx.printStackTrace();
		} catch (IOException ioEx) {
			ioEx.printStackTrace();
		}
		return nalezeno==vysledky.length ? nalezeno : 0;
	}

	// vrací textový řetězec bez mezer a bílých znaků
	private String odeberBileZnaky(String txt) { 
		StringBuffer odeberVse = new StringBuffer(txt);
		String[] bileZnaky = {" ", "\t", "\r", "\n"};
		int pozice = 0;
		for (int i = 0; i < bileZnaky.length; i++) {
			// Each listed character is removed one occurrence at a time until indexOf finds none,
			// so "a b\tc" becomes "abc". Other whitespace, such as a form feed, is kept.
			while ((pozice = odeberVse.indexOf(bileZnaky[i])) != -1) {
				odeberVse.deleteCharAt(pozice);
			}
		}
		return odeberVse.toString();
	}

	// vrátí číslo úlohy či -1, když výsledky nevyhovují žádnému zadání
	private int jsouVysledkySpravne() { 
		int cisloUlohy=-1;
		for (int i = 0; i < Hlavni.RESENI_OL.length; i++) {
			for (int j = 0; j < Hlavni.RESENI_OL[i].length; j++) {
				// řady, které mají stejný počet členů, se mohou shodovat
				if (Hlavni.RESENI_OL[i][j].length == vysledky.length) {
					// a jejich prvky jsou stejné
					boolean vyhovuje = true;
					for (int k = 0; k < Hlavni.RESENI_OL[i][j].length; k++) {
						if (Hlavni.RESENI_OL[i][j][k] != vysledky[k]) {
							vyhovuje = false;
							break;
						}
					}
					if (vyhovuje == true) {
						cisloUlohy = i+1;
						// This break leaves only the loop over one task's variants, and later
						// tasks are still scanned. If several tasks hold the sequence, the last
						// one wins: 1,2,3,4,5 is in tasks 3 and 7, so 7 is returned.
						break;
					}
				}
			}
		}
		return cisloUlohy;
	}

	private class SmazBTAL implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// This also removes the initial welcome text.
			vysledekTA.setText("");
		}
	}
 
	private class RBAL implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Switching type resolves the other output file name. The check button then shows
			// whether that file exists, and a missing file is reported at once.
			if (adresarNastaven == false) return;
			if (existujeVystupniSoubor() == true) {
				overBT.setEnabled(true);
			} else {
				overBT.setEnabled(false);
				vypisVystupniSouborNeexistuje();
			}
		}
	}

	/**
	 * Creates the components that nastavKomponenty configures, on a grid with 5-pixel insets. The
	 * rows are the file choice, the work type, the check button in column 3, and the results panel
	 * spanning three columns.
	 */
	private Container vytvorVnitrek() {
		JPanel panel = new JPanel();
		GridBagLayout gb = new GridBagLayout();
		panel.setLayout(gb);
		GridBagConstraints gc = new GridBagConstraints();
		gc.insets = new Insets(5, 5, 5, 5);
		gc.fill = gc.BOTH;
		gc.anchor = gc.CENTER;

		// volba zdrojového souboru
		TitledBorder borderSoubor = BorderFactory.createTitledBorder(" Zdrojový soubor testované práce ");
		JPanel soubor = new JPanel(new BorderLayout(5,5));
		soubor.setBorder(borderSoubor);
		souborBT = new JButton("<html>Zvol <code><b>.java</b></code> soubor</html>");
		jmenoSouboruTF = new JTextField(20);
		soubor.add(souborBT, "West");
		soubor.add(jmenoSouboruTF, "Center");
		gc.gridx = 1;
		gc.gridy = 1;
		gc.gridwidth = 3;
		gc.gridheight = 1;
		gb.setConstraints(soubor, gc);
		panel.add(soubor);

		// typ práce (on-line test nebo sam. práce)
		olRB = new JRadioButton("On-line test", true);
		spRB = new JRadioButton("Samostatná práce");
		ButtonGroup skupinaRB = new ButtonGroup();
		skupinaRB.add(olRB);
		skupinaRB.add(spRB);
		TitledBorder borderSkupinaRB = BorderFactory.createTitledBorder(" Typ práce ");
		JPanel typPrace = new JPanel(new FlowLayout(FlowLayout.CENTER));
		typPrace.setBorder(borderSkupinaRB);
		typPrace.add(olRB);
		typPrace.add(spRB);
		gc.gridx = 1;
		gc.gridy = 2;
		gc.gridwidth = 3;
		gc.gridheight = 1;
		gb.setConstraints(typPrace, gc);
		panel.add(typPrace);

		// spouštěcí tlačítko
		gc.gridx = 3;
		gc.gridy = 3;
		gc.gridwidth = 1;
		gc.gridheight = 1;
		// NONE keeps the check button at its preferred size. fill is set back to BOTH before the
		// results panel is placed.
		gc.fill = gc.NONE;
		gc.anchor = gc.CENTER;
		overBT = new JButton("Ověř řešení");
		gb.setConstraints(overBT, gc);
		panel.add(overBT);

		// výsledky ověřování
		TitledBorder borderVysledek = BorderFactory.createTitledBorder(" Výsledky ověřování ");
		JPanel vysledek = new JPanel(new BorderLayout(5,5));
		vysledek.setBorder(borderVysledek);
		vysledekTA = new JTextArea(10, 15);
		JScrollPane scrollPane = new JScrollPane(vysledekTA, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
			JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		vysledek.add(scrollPane, "Center");
		// volby pro aplikaci
		smazVypisyBT = new JButton("Smaž výpisy");
		verzeBT = new JButton("Vypiš verzi");
		JPanel volba = new JPanel(new FlowLayout(FlowLayout.CENTER));
		volba.add(smazVypisyBT);
		volba.add(verzeBT);
		vysledek.add(volba, "South");
		gc.gridx = 1;
		gc.gridy = 4;
		gc.gridwidth = 3;
		gc.gridheight = 1;
		gc.fill = gc.BOTH;
		gc.anchor = gc.CENTER;
		gb.setConstraints(vysledek, gc);
		panel.add(vysledek);

		return panel;
	}
}
