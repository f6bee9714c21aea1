/*
 * Checks that every cell of both home screens, the list and the grid, opens the expected screen
 * with the expected extra. routes builds one table of eight expected targets indexed by cell
 * position, and only the seventh, continue reading, differs between the homes. The last test
 * follows continue reading through Host.fromHome. Before anything is read it opens nothing. After
 * a child is tapped in an index, it reopens that child in the same reader the tap opened.
 */
package bramevex.valiasr;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void host() {
        Host.install();
    }

    /** Taps each cell in turn; each row of routes is the screen, its extra's name and value. */
    private static void assertRoutes(Activity home, AdapterView<?> cells, Object[][] routes) {
        // The check fails first if the home shows a different number of cells than routes has
        // rows.
        assertEquals(routes.length, cells.getCount());
        for (int position = 0; position < routes.length; position++) {
            // The view is null and the id 0, so the homes' listeners can act only on the position.
            cells.performItemClick(null, position, 0);
            Intent opened = Host.started(home);
            assertEquals("position " + position, ((Class<?>) routes[position][0]).getName(),
                    opened.getComponent().getClassName());
            // Rows have either one entry, a class such as search's, or three: the class, the
            // extra's name and its value. One-entry rows check no extra.
            if (routes[position].length > 1) {
                assertEquals(routes[position][2], opened.getStringExtra((String) routes[position][1]));
            }
        }
    }

    /** Both homes' routes, but for row 888888888's, which only the list redirects. */
    private static Object[][] routes(Object[] lastRead) {
        // The rows run in cell order from position 0 to 7, and lastRead fills position 6.
        return new Object[][]{
                {FehrestMEIActivity.class, "id", "1"},
                {ShowTextMEIActivity.class, "id", "2"},
                {ShowTextMEIwebActivity.class, "id", "3"},
                {gallery1.class, "count", "3"},
                {Showlibrary.class, "id", "5"},
                {ErtebatActivity.class, "title", "ارتباط با ما"},
                lastRead,
                {SearchActivity.class}};
    }

    @Test
    public void listRoutesEachRootRowAndTheSearchEntry() {
        dashboard1 home = Robolectric.buildActivity(dashboard1.class).setup().get();
        // On a fresh install nothing has been read, so the list's position 6 opens nothing.
        assertRoutes(home, home.listView, routes(new Object[]{nothing.class}));
    }

    @Test
    public void gridRoutesEachRootRowAndTheSearchEntry() {
        dashboard2 home = Robolectric.buildActivity(dashboard2.class).setup().get();
        // The grid passes 888888888, the last-read record's key, straight to the plain reader as
        // its id.
        assertRoutes(home, home.gridView, routes(new Object[]{ShowTextMEIActivity.class, "id", "888888888"}));
    }

    @Test
    public void continueReadingOpensTheLastItemReadFromAnIndex() {
        assertEquals(nothing.class.getName(), Host.fromHome(6).getComponent().getClassName());
        // Building nothing checks only that it starts without throwing.
        Robolectric.buildActivity(nothing.class).setup();

        FehrestMEIActivity index = Robolectric.buildActivity(FehrestMEIActivity.class,
                new Intent().putExtra("id", "13")).setup().get();
        ListView children = index.findViewById(R.id.show_text_list);
        // Position 1 of index 13's children opens the web reader, so continue reading now goes
        // there with id 132.
        children.performItemClick(null, 1, 0);
        Intent reopened = Host.fromHome(6);
        assertEquals(ShowTextMEIwebActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals("132", reopened.getStringExtra("id"));

        // A tap on position 0 replaces the record, so the route switches to the plain reader with
        // id 131.
        children.performItemClick(null, 0, 0);
        reopened = Host.fromHome(6);
        assertEquals(ShowTextMEIActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals("131", reopened.getStringExtra("id"));
    }
}
