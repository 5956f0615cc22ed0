/*
 * One jumbled-word entry: a field of scrambled letters, a field of '-' and 'o' marks of equal
 * length, a list of unscrambled candidates and an error label. Calls must come in order:
 * verifyData parses both fields into theWord, pattern and selectCount; process then fills the list
 * with exact anagrams of theWord; getSelectedSolution uses pattern to pull the marked letters from
 * the chosen candidate. A panel with both fields empty passes every step and contributes no
 * letters.
 */
package us.garroria.jelbumpro;

import java.awt.Color;
import java.awt.Dimension;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

public class JumbleWordPanel extends JPanel
{
    /**
     * Each panel has its own solver, but the word list it reads is static and shared.
     */
    private final
    JelbumSolver solver;
    
    /**
     * The '-'/'o' string saved by verifyData and read by getSelectedSolution.
     */
    String pattern;

    /**
     * Signature of the characters field, set by verifyData; null after a failed letter check.
     */
    AWord theWord;
    
    /**
     * Number of 'o' marks, read directly by the frame to check the final pattern length.
     */
    int selectCount;
    
    /**
     * Creates new form JumbleWordPanel
     */
    public JumbleWordPanel()
    {
        solver = new JelbumSolver();
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents()
    {

        jButton1 = new JButton();
        jButton2 = new JButton();
        characterField = new JTextField();
        patternField = new JTextField();
        errorLabel = new JLabel();
        jScrollPane1 = new JScrollPane();
        resultList = new JList<String>();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();

        jButton1.setText("jButton1");

        jButton2.setText("jButton2");

        setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        setPreferredSize(new Dimension(240, 121));

        errorLabel.setText("Error Message");

        // Disabled until process fills it with candidates.
        resultList.setEnabled(false);
        jScrollPane1.setViewportView(resultList);

        jLabel1.setText("First Word");

        jLabel2.setText("Characters");

        jLabel3.setText("Pattern");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(errorLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel3)
                            .addComponent(jLabel2))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(patternField, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE)
                            .addComponent(characterField, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(characterField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel2))
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(8, 8, 8)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(GroupLayout.Alignment.TRAILING, layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(patternField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel3))
                            .addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE))))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(errorLabel)
                .addContainerGap())
        );
    }// </editor-fold>                        

    
    /**
     * theWord, pattern and selectCount are not reset here because verifyData recomputes them.
     */
    public
    void clearPanel()
    {
        characterField.setText("");
        errorLabel.setText("");
        patternField.setText("");
        resultList.setListData(new String[0]);
        resultList.setEnabled(false);
    }
    
    /**
     * Also loads the word list so it is ready before process; only the first load across all
     * panels reads the file.
     */
    public
    void setLabel(String s)
    {
        jLabel1.setText(s);
        solver.readWords();
    }

    /**
     * Returns false and shows a message at the first failed check. E.g. characters "tca" with
     * pattern "o-o" pass with selectCount 2; empty characters and pattern pass with length 0.
     */
    public
    boolean verifyData()
    {
        theWord = solver.makeAWord(characterField.getText());
        if (theWord == null)
        {
            errorLabel.setText("characters must be only lowercase letters");
            return false;
        }
        pattern = patternField.getText();
        // Reset before counting so a second run does not add to the previous count.
        selectCount = 0;
        for (int i = 0; i < pattern.length(); i++)
        {
            char ch = pattern.charAt(i);
            if (ch != 'o' && ch != '-')
            {
                errorLabel.setText("pattern must consist of only '-' and 'o' characters");
                return false;
            }
            if (ch == 'o')
            {
                selectCount++;
            }
        }
        // Checked after the mark loop, so an invalid mark is reported before a length mismatch.
        if (pattern.length() != theWord.length)
        {
            errorLabel.setText("characters and pattern must be same length");
            return false;
        }
        errorLabel.setText("");
        return true;
    }
    
    public
    boolean process()
    {
        // A blank panel has nothing to solve and leaves its list untouched.
        if (theWord.length == 0)
        {
            return true;
        }
        LinkedList<String> answerText = new LinkedList<String>();
        LinkedList<Integer> patternList = new LinkedList<Integer>();
        // A single length equal to the whole word sends solve down its exact-anagram branch.
        patternList.add(theWord.length);
        solver.solve("", patternList, theWord, answerText);
        
        String ans[] = answerText.toArray(new String[0]);
        resultList.setListData(ans);
        // Preselect the first candidate so Solve works without a click.
        resultList.setSelectedIndex(0);
        resultList.setEnabled(true);
        // False when no word in the list is an anagram of the characters.
        return (ans.length > 0);
    }
    
    /**
     * Candidates are anagrams of the characters, so they have the pattern's length. E.g. candidate
     * "cat" with pattern "o-o" gives "ct".
     */
    public
    String getSelectedSolution()
    {
        if (theWord.length == 0)
        {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        String theResult = resultList.getSelectedValue();
        // No candidate selected: this panel adds no letters.
        if (theResult == null)
        {
            return "";
        }
        for (int i = 0; i < theResult.length(); i++)
        {
            if (pattern.charAt(i) == 'o')
            {
                sb.append(theResult.charAt(i));
            }
        }
        return sb.toString();
    }

    // Variables declaration - do not modify                     
    private JTextField characterField;
    private JLabel errorLabel;
    private JButton jButton1;
    private JButton jButton2;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JScrollPane jScrollPane1;
    private JTextField patternField;
    private JList<String> resultList;
    // End of variables declaration                   
}
