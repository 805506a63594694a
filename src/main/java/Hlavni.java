/*
 * Holds the constants the checker window reads and starts that window on the Swing event thread.
 * The constants are the start directory, the output file name for each work type, and the accepted
 * answers. RESENI_OL is indexed by task, then accepted variant, then position, and GUI reports a
 * task as its index plus one. RESENI_SP lists whole accepted outputs, compared after all spaces,
 * tabs and line breaks are removed from both sides.
 */
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class Hlavni {
	/**
	 * The version button appends this text through vypisVysledek.
	 */
	public static final String VERZE = "Verze 17.4.2007\n";

	// POČÁTEČNÍ ADRESÁŘ PROGRAMU
	public static final String POCATECNI_ADRESAR = "d:\\";

	// SOUBORY, KTERÉ VYTVÁŘÍ TESTOVANÝ PROGRAM
	public static final String SOUBOR_VYSLEDKU_OL = "on-line-test.txt";
	/**
	 * GUI picks this name when independent work is selected and the on-line name otherwise. Either
	 * file is looked up in the directory of the chosen .java file.
	 */
	public static final String SOUBOR_VYSLEDKU_SP = "vystup.txt";

	/**
	 * The order of the outer blocks defines the reported task numbers, so moving a block changes
	 * them. Output matches a task when it has the same length as one variant and equals it at
	 * every position. For example, 6,5,3,1 equals the third variant of the fifth block, so task 5
	 * is reported.
	 */
	public static final int[][][] RESENI_OL = {
		// Úloha 1.
		{
		{5, 7, 5, 3, 1, 2, 4}},
		// Úloha 2.
		{
		{5, 7, 5, 6, 4, 2, 8}},
		// Úloha 3.
		{
		{1,2,3,4,5},
		{1,3,2,4,5},
		{1,3,4,2,5},
		{3,1,2,4,5},
		{3,1,4,2,5}		 	  	
		},
		// Úloha 4.
		{
		{1,2,3,4,5,6},
		{1,2,3,4,6,5},
		{1,2,3,5,4,6},
		{1,2,4,3,5,6},
		{1,2,4,3,6,5},
		{1,2,4,6,3,5},
		{2,1,3,4,5,6},
		{2,1,3,4,6,5},
		{2,1,3,5,4,6},
		{2,1,4,3,5,6},
		{2,1,4,3,6,5},
		{2,1,4,6,3,5}           
		},
		// Úloha 5.
		{
		{6,4,2,1},
		{6,5,4,2,1}, 
		{6,5,3,1},
		{6,4,5,3,1}     
		},
		// Úloha 6.
		{
		{1,2,4,6},
		{1,2,4,5,6},
		{1,3,5,6},
		{1,3,5,4,6}
		},
		// Úloha 7.
		{
		{1,2,4,3,5},
		{1,2,3,4,5}
		},
		// Úloha 8.
		{
		{1,2,3,4}
		},
		// Úloha 9.
		{
		{3,5,4,2},
		{3,5,2,4},
		{5,3,4,2},
		{5,3,2,4}            	
		},
		// Úloha 10.
		{
		{1,5,2,6},
		{1,5,6,2},
		{5,1,2,6},
		{5,1,6,2}         	 	
		},
		// Úloha 11.
		{
		{7,5,3,4},
		{7,1,3,4}                 
		},
		// Úloha 12.
		{
		{6,4,3,1,7},
		{6,4,3,5,7}             	 	 
		},
		// Úloha 13.
		{
		{1,3,5,8,6},
		{1,7,5,8,6}                          	
		},
		// Úloha 14.
		{
		{7,1,3,4,6},
		{7,5,3,4,6}                   
		} 
	};

	// ŘEŠENÍ SAMOSTATNÉ PRÁCE
	public static final String[] RESENI_SP = {
		"BFS(1): 1, 3, 4, 5, 2",
		"BFS(1): 1, 3, 4, 2, 5",
		"BFS(1): 1, 4, 3, 2, 5",
		"BFS(1): 1, 4, 3, 5, 2",
		"BFS(2): 2, 5, 3, 1, 4",
		"BFS(2): 2, 5, 1, 3, 4",
		"BFS(2): 2, 3, 5, 1, 4",
		"BFS(2): 2, 3, 1, 5, 4",
		"BFS(2): 2, 1, 3, 5, 4",
		"BFS(2): 2, 1, 5, 3, 4",
		"BFS(3): 3, 2, 5, 1, 4",
		"BFS(3): 3, 5, 2, 1, 4",
		"BFS(4): 4, 3, 5, 2, 1",
		"BFS(4): 4, 3, 2, 5, 1",
		"BFS(5): 5",
		"DFS(1): 1, 4, 3, 5, 2",
		"DFS(1): 1, 4, 3, 2, 5",
		"DFS(1): 1, 3, 2, 5, 4",
		"DFS(1): 1, 3, 5, 2, 4",
		"DFS(2): 2, 1, 4, 3, 5",
		"DFS(2): 2, 1, 3, 5, 4",
		"DFS(2): 2, 3, 5, 1, 4",
		"DFS(2): 2, 5, 1, 3, 4",
		"DFS(2): 2, 5, 1, 4, 3",
		"DFS(2): 2, 5, 3, 1, 4",
		"DFS(3): 3, 2, 1, 4, 5",
		"DFS(3): 3, 5, 2, 1, 4",
		"DFS(3): 3, 2, 5, 1, 4",
		"DFS(4): 4, 3, 5, 2, 1",
		"DFS(4): 4, 3, 2, 5, 1",
		"DFS(4): 4, 3, 2, 1, 5",
		"DFS(5): 5",
		"BFS(A): A, B, D, C",
		"BFS(A): A, D, B, C",
		"BFS(B): B, C, A, D",
		"BFS(B): B, A, C, D",
		"BFS(C): C",
		"BFS(D): D, B, A, C",
		"BFS(D): D, B, C, A",
		"DFS(A): A, B, C, D",
		"DFS(A): A, D, B, C",
		"DFS(B): B, A, D, C",
		"DFS(B): B, C, A, D",
		"DFS(C): C",
		"DFS(D): D, B, C, A",
		"DFS(D): D, B, A, C",
		"BFS(Praha): Praha, Brno, Ostrava, Bratislava",
		"BFS(Praha): Praha, Ostrava, Brno, Bratislava",  
		"BFS(Brno): Brno, Bratislava, Ostrava, Praha",
		"BFS(Brno): Brno, Bratislava, Praha, Ostrava",
		"BFS(Brno): Brno, Praha, Bratislava, Ostrava",
		"BFS(Brno): Brno, Praha, Ostrava, Bratislava",
		"BFS(Brno): Brno, Ostrava, Praha, Bratislava",
		"BFS(Brno): Brno, Ostrava, Bratislava, Praha",
		"BFS(Bratislava): Bratislava, Brno, Praha, Ostrava",
		"BFS(Bratislava): Bratislava, Brno, Ostrava, Praha",
		"BFS(Ostrava): Ostrava, Brno, Praha, Bratislava",
		"BFS(Ostrava): Ostrava, Praha, Brno, Bratislava",  
		"DFS(Praha): Praha, Brno, Ostrava, Bratislava",
		"DFS(Praha): Praha, Brno, Bratislava, Ostrava",
		"DFS(Praha): Praha, Ostrava, Brno, Bratislava",  
		"DFS(Brno): Brno, Praha, Ostrava, Bratislava",
		"DFS(Brno): Brno, Ostrava, Praha, Bratislava",
		"DFS(Brno): Brno, Bratislava, Praha, Ostrava",
		"DFS(Brno): Brno, Bratislava, Ostrava, Praha",
		"DFS(Bratislava): Bratislava, Brno, Praha, Ostrava",
		"DFS(Bratislava): Bratislava, Brno, Ostrava, Praha",
		"DFS(Ostrava): Ostrava, Praha, Brno, Bratislava",
		"DFS(Ostrava): Ostrava, Brno, Bratislava, Praha",
		"DFS(Ostrava): Ostrava, Brno, Praha, Bratislava",  
	};

	public static void main(String[] args) {
		// GUI se vytvoří ve vlákně pro obsluhu událostí
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// The look and feel is set before new GUI(), so the components are created with
				// it. Any failure, for example when that class is absent on the platform, is
				// ignored and the default look stays.
				try {
					// vzhled podle Windows
					UIManager.setLookAndFeel(
						"com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
					} catch (Exception e) {
						// při selhání zůstane výchozí vzhled
					} 
					new GUI();
				}
			});
	}
}
