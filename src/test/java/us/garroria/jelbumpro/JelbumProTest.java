/*
 * Tests the Jelbum Pro puzzle window by working its Swing controls the way a user would, then
 * checking what each control shows. Every test step runs on the event dispatch thread through
 * onEdt. The tests find each control by walking the frame's component tree, because they use no
 * references exposed by the window: a word panel is found by the text of its top label, and fields
 * and labels inside a container are told apart by their vertical order.
 */
package us.garroria.jelbumpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the window that JelbumPro.main opens, through its own fields and
 * buttons, with words from the wamerican word list.
 */
public class JelbumProTest
{
    /**
     * The six panel titles the window shows; the first test compares them as a set, and the clear
     * test visits each one.
     */
    private static final List<String> TITLES = Arrays.asList("First Word",
            "Second Word", "Third Word", "Fourth Word", "Fifth Word",
            "Sixth Word");

    /**
     * Set in start and disposed in stop; if more than one visible JelbumPro exists, the last one
     * that Frame.getFrames returns wins.
     */
    private JelbumPro frame;

    @Before
    public void start() throws Throwable
    {
        JelbumPro.main(new String[0]);
        // Only a visible frame counts, so a window disposed by an earlier test's stop is skipped
        // here.
        onEdt(() ->
        {
            for (Frame f : Frame.getFrames())
            {
                if (f instanceof JelbumPro && f.isVisible())
                {
                    frame = (JelbumPro) f;
                }
            }
        });
    }

    @After
    public void stop() throws Throwable
    {
        onEdt(() -> frame.dispose());
    }

    @Test
    public void startShowsSixPanelsPatternAndButtons() throws Throwable
    {
        onEdt(() ->
        {
            assertEquals("Jelbum Pro", frame.getTitle());
            HashSet<String> titles = new HashSet<String>();
            for (JumbleWordPanel panel : all(frame, JumbleWordPanel.class))
            {
                titles.add(title(panel));
            }
            // Comparing as sets ignores the order in which the panels sit in the tree.
            assertEquals(new HashSet<String>(TITLES), titles);
            assertEquals("", finalPattern().getText());
            assertEquals("????", jumbleText().getText());
            assertTrue(button("Solve Words").isEnabled());
            assertFalse(button("Solve").isEnabled());
            assertTrue(button("Clear").isEnabled());
        });
    }

    @Test
    public void solveWordsUnscramblesEachFilledPanel() throws Throwable
    {
        onEdt(() ->
        {
            // A panel's 'o' pattern circles positions of the solved word, not of the scrambled
            // letters: apple with oo--- gives "ap", and house with --o-o gives "ue".
            enter("First Word", "lppae", "oo---");
            enter("Second Word", "suoeh", "--o-o");
            enter("Third Word", "tca", "---");
            finalPattern().setText("xx xx");
            button("Solve Words").doClick();

            assertEquals(Arrays.asList("apple"), words("First Word"));
            assertEquals(Arrays.asList("house"), words("Second Word"));
            // Both anagrams of tca are listed, and the first one is selected.
            assertEquals(Arrays.asList("act", "cat"), words("Third Word"));
            assertEquals("act", list("Third Word").getSelectedValue());
            // A panel left blank gets no words and no error message.
            assertEquals(Arrays.asList(), words("Fourth Word"));
            assertEquals("", message("Fourth Word"));
            assertTrue(button("Solve").isEnabled());
        });
    }

    @Test
    public void solveWordsRejectsBadInputAndUnsolvedWords() throws Throwable
    {
        onEdt(() ->
        {
            // Three separate checks fail here: an uppercase letter, an 'x' in the pattern, and a
            // two-character pattern for three letters; Solve stays disabled.
            enter("First Word", "Lppae", "oo---");
            enter("Second Word", "suoeh", "--x-o");
            enter("Third Word", "tca", "o-");
            finalPattern().setText("xxxx");
            button("Solve Words").doClick();
            assertEquals("characters must be only lowercase letters",
                    message("First Word"));
            assertEquals("pattern must consist of only '-' and 'o' characters",
                    message("Second Word"));
            assertEquals("characters and pattern must be same length",
                    message("Third Word"));
            assertEquals("", answerArea().getText());
            assertFalse(button("Solve").isEnabled());

            enter("First Word", "lppae", "oo---");
            enter("Second Word", "suoeh", "--o-o");
            // Now 2 + 2 + 1 = 5 letters are circled but the final pattern "xxxx" has 4, so only
            // the answer area reports the mismatch and no panel gets its words.
            enter("Third Word", "tca", "o--");
            button("Solve Words").doClick();
            assertEquals("", message("First Word"));
            assertEquals("pattern length must match selected characters",
                    answerArea().getText());
            assertEquals(Arrays.asList(), words("First Word"));
            assertFalse(button("Solve").isEnabled());

            // The count is now 2 + 2 + 0 = 4 and matches, but qqq has no word, so apple is listed
            // and Solve stays off.
            enter("Third Word", "qqq", "---");
            button("Solve Words").doClick();
            assertEquals("", answerArea().getText());
            assertEquals(Arrays.asList("apple"), words("First Word"));
            assertEquals(Arrays.asList(), words("Third Word"));
            assertFalse(button("Solve").isEnabled());
        });
    }

    @Test
    public void solveListsPhrasesOfTheCircledLetters() throws Throwable
    {
        onEdt(() ->
        {
            solveExample();

            // The circled letters are joined in panel order: "ap" from apple, then "ue" from
            // house.
            assertEquals("apue", jumbleText().getText());
            assertEquals("ea up\nup ea\n", answerArea().getText());
        });
    }

    @Test
    public void solveAgainAfterNoSolutionUsesTheOtherAnswer() throws Throwable
    {
        onEdt(() ->
        {
            enter("First Word", "lppae", "oo---");
            enter("Second Word", "tca", "o--");
            finalPattern().setText("xxx");
            button("Solve Words").doClick();
            // With act selected, its circled 'a' gives "apa", which fits no three-letter word.
            button("Solve").doClick();
            assertEquals("apa", jumbleText().getText());
            assertEquals("NO SOLUTION FOUND", answerArea().getText());

            // Picking cat changes the circled letter to 'c', so Solve is run again with "apc".
            list("Second Word").setSelectedIndex(1);
            button("Solve").doClick();
            assertEquals("apc", jumbleText().getText());
            assertEquals("cap\n", answerArea().getText());
        });
    }

    @Test
    public void clearEmptiesEverything() throws Throwable
    {
        onEdt(() ->
        {
            solveExample();
            button("Clear").doClick();

            for (String title : TITLES)
            {
                for (JTextField field : children(panel(title), JTextField.class))
                {
                    assertEquals("", field.getText());
                }
                assertEquals("", message(title));
                assertEquals(Arrays.asList(), words(title));
            }
            assertEquals("", finalPattern().getText());
            assertEquals("", answerArea().getText());
            assertFalse(button("Solve").isEnabled());
        });
    }

    /** Solves lppae (apple) and suoeh (house) with circled letters apue. */
    private void solveExample()
    {
        enter("First Word", "lppae", "oo---");
        enter("Second Word", "suoeh", "--o-o");
        finalPattern().setText("xx xx");
        button("Solve Words").doClick();
        button("Solve").doClick();
    }

    private static void onEdt(Runnable step) throws Throwable
    {
        try
        {
            // invokeAndWait blocks until the step finishes and wraps any error the step throws.
            EventQueue.invokeAndWait(step);
        } catch (InvocationTargetException e)
        {
            // Unwrapping lets JUnit report the step's own AssertionError instead of the wrapper.
            throw e.getCause();
        }
    }

    /**
     * Depth-first, in tree order, at every depth; a match that is also a container is both added
     * and searched.
     */
    private static <T extends Component> List<T> all(Container c, Class<T> type)
    {
        List<T> found = new ArrayList<T>();
        for (Component child : c.getComponents())
        {
            if (type.isInstance(child))
            {
                found.add(type.cast(child));
            }
            if (child instanceof Container)
            {
                found.addAll(all((Container) child, type));
            }
        }
        return found;
    }

    /** The direct children of a type, top to bottom as they are shown. */
    private static <T extends Component> List<T> children(Container c, Class<T> type)
    {
        List<T> found = all(c, type);
        // all also returns deeper matches, so they are removed here to keep only direct children.
        found.removeIf(child -> child.getParent() != c);
        // List.sort is stable, so components with equal y keep their tree order.
        found.sort(Comparator.comparingInt(Component::getY));
        return found;
    }

    private static String title(JumbleWordPanel panel)
    {
        // The top label of a panel holds its title.
        return children(panel, JLabel.class).get(0).getText();
    }

    private JumbleWordPanel panel(String title)
    {
        for (JumbleWordPanel panel : all(frame, JumbleWordPanel.class))
        {
            if (title(panel).equals(title))
            {
                return panel;
            }
        }
        // Failing with AssertionError makes a wrong title show up as a test failure rather than as
        // a null.
        throw new AssertionError("no panel " + title);
    }

    private void enter(String title, String characters, String pattern)
    {
        // The upper field takes the scrambled characters and the lower one takes the circle
        // pattern.
        List<JTextField> fields = children(panel(title), JTextField.class);
        fields.get(0).setText(characters);
        fields.get(1).setText(pattern);
    }

    private String message(String title)
    {
        List<JLabel> labels = children(panel(title), JLabel.class);
        // The bottom label of a panel holds its error message, or "" when there is none.
        return labels.get(labels.size() - 1).getText();
    }

    /**
     * JList.class is a raw type, so the cast to JList<String> cannot be checked.
     */
    @SuppressWarnings("unchecked")
    private JList<String> list(String title)
    {
        return all(panel(title), JList.class).get(0);
    }

    private List<String> words(String title)
    {
        // The model's contents are copied into a list so that tests can compare them with
        // assertEquals.
        ListModel<String> model = list(title).getModel();
        List<String> words = new ArrayList<String>();
        for (int i = 0; i < model.getSize(); i++)
        {
            words.add(model.getElementAt(i));
        }
        return words;
    }

    private JTextField finalPattern()
    {
        // The final-pattern field is the top text field placed directly in the content pane.
        return children(frame.getContentPane(), JTextField.class).get(0);
    }

    private JLabel jumbleText()
    {
        // The jumble display is the second label from the top in the content pane.
        return children(frame.getContentPane(), JLabel.class).get(1);
    }

    private JTextArea answerArea()
    {
        // The frame's first text area, searched at any depth, shows the answers or error text.
        return all(frame, JTextArea.class).get(0);
    }

    private JButton button(String text)
    {
        for (JButton button : all(frame, JButton.class))
        {
            // Exact matching keeps "Solve" from matching "Solve Words".
            if (button.getText().equals(text))
            {
                return button;
            }
        }
        throw new AssertionError("no button " + text);
    }
}
