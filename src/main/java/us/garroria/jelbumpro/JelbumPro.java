/*
 * Swing window that solves a two-stage word jumble. Solve Words validates all six JumbleWordPanels
 * and turns the space-separated pattern field into a list of word lengths kept in finalPattern. It
 * checks their total against the number of letters marked 'o' and asks each panel to list its
 * unscrambled candidates, enabling Solve only if every panel succeeds. Solve joins the marked
 * letters of each panel's selected candidate, in panel array order, and has JelbumSolver list
 * phrases of words with those lengths in the answer area. Clear resets every field.
 */
package us.garroria.jelbumpro;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

public class JelbumPro extends JFrame
{
    /**
     * Panels in the order that assigns their panelNames labels and joins their marked letters for
     * the final word; this order differs from the field numbering.
     */
    JumbleWordPanel[] panels;
    
    final
    String[] panelNames = {"First Word", "Second Word", "Third Word",
                     "Fourth Word",
                    "Fifth Word", "Sixth Word"};

    /**
     * Word lengths of the final answer parsed from patternField, e.g. "ab cde" gives [2, 3]; Solve
     * Words fills it and Solve hands the solver a copy.
     */
    LinkedList<Integer> finalPattern;
    
    /**
     * Creates new form JelbumPro
     */
    public JelbumPro()
    {
        finalPattern = new LinkedList<Integer>();
        initComponents();
        // Must run after initComponents, which creates the panel fields referenced here.
        panels = new JumbleWordPanel[] {jumbleWordPanel2, jumbleWordPanel3,
                jumbleWordPanel1, jumbleWordPanel6, jumbleWordPanel4,
                jumbleWordPanel5};
                        
        // setLabel also has each panel's solver load the word list; the list is static, so only
        // the first call reads the file.
        for (int i = 0; i < panels.length; i++)
        {
            panels[i].setLabel(panelNames[i]);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">    
    private void initComponents()
    {

        jumbleWordPanel2 = new JumbleWordPanel();
        jumbleWordPanel1 = new JumbleWordPanel();
        jumbleWordPanel4 = new JumbleWordPanel();
        jumbleWordPanel3 = new JumbleWordPanel();
        jumbleWordPanel6 = new JumbleWordPanel();
        jumbleWordPanel5 = new JumbleWordPanel();
        patternField = new JTextField();
        solveButton = new JButton();
        finalButton = new JButton();
        clearButton = new JButton();
        jLabel1 = new JLabel();
        jScrollPane1 = new JScrollPane();
        answerTextArea = new JTextArea();
        jumbleText = new JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Jelbum Pro");

        solveButton.setText("Solve Words");
        solveButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                solveButtonActionPerformed(evt);
            }
        });

        finalButton.setText("Solve");
        // Stays disabled until Solve Words succeeds for every panel.
        finalButton.setEnabled(false);
        finalButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                finalButtonActionPerformed(evt);
            }
        });

        clearButton.setText("Clear");
        clearButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                clearButtonActionPerformed(evt);
            }
        });

        jLabel1.setText("Pattern");

        answerTextArea.setEditable(false);
        answerTextArea.setColumns(20);
        answerTextArea.setRows(5);
        jScrollPane1.setViewportView(answerTextArea);

        jumbleText.setText("????");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(15, 15, 15)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                        .addComponent(jumbleWordPanel4, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jumbleWordPanel1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 358, Short.MAX_VALUE))
                    .addComponent(jumbleText, GroupLayout.PREFERRED_SIZE, 216, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(patternField, GroupLayout.PREFERRED_SIZE, 141, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 254, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jumbleWordPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jumbleWordPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(finalButton)
                            .addComponent(solveButton)
                            .addComponent(jumbleWordPanel3, GroupLayout.PREFERRED_SIZE, 358, GroupLayout.PREFERRED_SIZE)
                            .addComponent(clearButton))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(16, 16, 16)
                    .addComponent(jumbleWordPanel2, GroupLayout.PREFERRED_SIZE, 357, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(370, Short.MAX_VALUE)))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(14, 14, 14)
                .addComponent(jumbleWordPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jumbleWordPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jumbleWordPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jumbleWordPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jumbleWordPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel1)
                            .addComponent(patternField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jumbleText))
                    .addComponent(solveButton))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(finalButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(clearButton)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(16, 16, 16)
                    .addComponent(jumbleWordPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(474, Short.MAX_VALUE)))
        );

        pack();
    }// </editor-fold>                        

    /**
     * finalPattern is left alone because Solve stays disabled until Solve Words rebuilds it.
     */
    private void clearButtonActionPerformed(ActionEvent evt)
    {
        for (JumbleWordPanel panel : panels)
        {
            panel.clearPanel();
        }
        patternField.setText("");
        answerTextArea.setText("");
        finalButton.setEnabled(false);
    }

    private void solveButtonActionPerformed(ActionEvent evt)
    {
        // &= rather than && so verifyData runs on every panel and each one shows its own error,
        // not just the first failing panel.
        boolean verified = true;
        int selectedCharacters = 0;
        for (JumbleWordPanel panel : panels)
        {
            verified &= panel.verifyData();
            // selectCount is the number of 'o' marks the panel just counted.
            selectedCharacters += panel.selectCount;
        }
        if (!verified)
        {
            return;
        }
        finalPattern.clear();
        int count = 0;
        int patternLength = 0;
        String rawPattern = patternField.getText();
        // Scan right to left, counting each run of non-space characters and pushing it on the
        // front when a space ends it, so the list ends in left-to-right order; repeated spaces add
        // nothing since count is then zero. For "ab cde": e, d, c count 3, the space pushes [3],
        // then b, a count 2.
        for (int i = rawPattern.length() - 1; i >= 0; i--)
        {
            if (rawPattern.charAt(i) != ' ')
            {
                count++;
            } else if (count > 0)
            {
                finalPattern.addFirst(count);
                patternLength += count;
                count = 0;
            }
        }
        // Push the leftmost run, which no space ends; the example finishes as [2, 3].
        if (count > 0)
        {
            finalPattern.addFirst(count);
            patternLength += count;
        }
        // Each letter of the final answer comes from one marked letter, so the word lengths must
        // add up to the number of 'o' marks.
        if (patternLength != selectedCharacters)
        {
            answerTextArea.setText("pattern length must match selected characters");
            return;
        }
        answerTextArea.setText("");
        boolean solved = true;
        // &= again so every panel runs process and fills its list even after one finds nothing.
        for (JumbleWordPanel panel : panels)
        {
            solved &= panel.process();
        }
        // A blank panel returns true from process, so it does not block this step.
        if (solved)
        {
            finalButton.setEnabled(true);
        }
    }

    private void finalButtonActionPerformed(ActionEvent evt)
    {
        // The panels already loaded the static word list, so readWords returns at once here.
        JelbumSolver solver = new JelbumSolver();
        solver.readWords();
        StringBuilder sb = new StringBuilder();
        LinkedList<String> answerText = new LinkedList<String>();
        for (JumbleWordPanel panel : panels)
        {
            // Each panel gives the letters of its selected candidate at its 'o' positions, or
            // nothing if it is blank or has no selection.
            sb.append(panel.getSelectedSolution());
        }
        // Candidates come from the word list, which holds only lowercase words, so the joined
        // letters pass makeAWord's letter check.
        AWord finalWord = solver.makeAWord(sb.toString());
        // Shows the pool of letters the answer is built from.
        jumbleText.setText(sb.toString());
        answerTextArea.setText("");
        // solve consumes the list it is given, so pass a copy
        solver.solve("", new LinkedList<Integer>(finalPattern), finalWord, answerText);
        // solve only appends, so an empty list means no word sequence with the given lengths fits
        // the letters.
        if (answerText.isEmpty())
        {
            answerTextArea.setText("NO SOLUTION FOUND");
        } else {
            Iterator<String> it = answerText.iterator();
            while (it.hasNext()){
                answerTextArea.append(it.next() + "\n");
            }
        }
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[])
    {
        /* Use the system look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        try
        {
            // On any failure Swing keeps its default look and feel.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception ex)
        {
            // keep the default look and feel
        }
        //</editor-fold>
        
        /* Create and display the form */
        EventQueue.invokeLater(new Runnable()
        {
            public void run()
            {
                // Created and shown on the event dispatch thread, as Swing requires.
                new JelbumPro().setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify                     
    private JTextArea answerTextArea;
    private JButton clearButton;
    private JButton finalButton;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    /**
     * Displays the joined marked letters after Solve.
     */
    private JLabel jumbleText;
    private JumbleWordPanel jumbleWordPanel1;
    private JumbleWordPanel jumbleWordPanel2;
    private JumbleWordPanel jumbleWordPanel3;
    private JumbleWordPanel jumbleWordPanel4;
    private JumbleWordPanel jumbleWordPanel5;
    private JumbleWordPanel jumbleWordPanel6;
    /**
     * Space-separated groups whose lengths set the final answer's word sizes; any non-space
     * character counts toward a length.
     */
    private JTextField patternField;
    private JButton solveButton;
    // End of variables declaration                   
}
