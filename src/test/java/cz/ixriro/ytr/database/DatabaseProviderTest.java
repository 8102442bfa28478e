package cz.ixriro.ytr.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseProviderTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    private Uri artist(String name, long modified) {
        Artist artist = new Artist();
        artist.setName(name);
        artist.setModified(modified);
        return resolver.insert(Artist.CONTENT_URI, artist.toContentValues());
    }

    private String column(Uri uri, String[] projection, int index) {
        StringBuilder values = new StringBuilder();
        Cursor cursor = resolver.query(uri, projection, null, null, null);
        while (cursor.moveToNext()) {
            values.append(cursor.getString(index)).append(' ');
        }
        cursor.close();
        return values.toString().trim();
    }

    @Test
    public void queriesKeepEachTablesDefaultOrder() {
        artist("Old", 1);
        artist("Newest", 3);
        artist("Middle", 2);
        assertEquals("Newest Middle Old", column(Artist.CONTENT_URI, Artist.PROJECTION, 1));

        ContentValues[] similars = new ContentValues[2];
        for (int i = 0; i < 2; i++) {
            ArtistSimilar similar = new ArtistSimilar();
            similar.setName(i == 0 ? "Muse" : "Coldplay");
            similars[i] = similar.toContentValues();
        }
        assertEquals(2, resolver.bulkInsert(ArtistSimilar.CONTENT_URI, similars));
        assertEquals("Coldplay Muse", column(ArtistSimilar.CONTENT_URI, ArtistSimilar.PROJECTION, 1));

        for (int position : new int[] {2, 0, 1}) {
            LibraryItem item = new LibraryItem();
            item.setTrackName("t" + position);
            item.setPosition(position);
            resolver.insert(LibraryItem.CONTENT_URI, item.toContentValues());
        }
        assertEquals("t0 t1 t2", column(LibraryItem.CONTENT_URI, LibraryItem.PROJECTION, 2));
    }

    @Test
    public void insertUpdateAndDelete() {
        Uri inserted = artist("Keane", 1);
        assertTrue(inserted.toString().startsWith(Artist.CONTENT_URI + "/"));
        String[] id = {inserted.getLastPathSegment()};

        ContentValues renamed = new ContentValues();
        renamed.put("name", "Editors");
        assertEquals(1, resolver.update(Artist.CONTENT_URI, renamed, "_id=?", id));
        assertEquals("Editors", column(Artist.CONTENT_URI, Artist.PROJECTION, 1));
        ContentValues moved = new ContentValues();
        moved.put("position", 7);
        resolver.insert(LibraryItem.CONTENT_URI, new LibraryItem().toContentValues());
        assertEquals(1, resolver.update(LibraryItem.CONTENT_URI, moved, null, null));
        assertThrows("libraries take no update", IllegalArgumentException.class,
                () -> resolver.update(Library.CONTENT_URI, renamed, null, null));

        assertEquals(1, resolver.delete(Artist.CONTENT_URI, "_id=?", id));
        assertEquals("", column(Artist.CONTENT_URI, Artist.PROJECTION, 1));
    }

    /** The app's provider, keeping every cursor that it hands out. */
    public static class RecordingProvider extends DatabaseProvider {
        static final List<Cursor> cursors = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            Cursor cursor = super.query(uri, projection, selection, args, order);
            cursors.add(cursor);
            return cursor;
        }
    }

    @Test
    public void lookupsByNameOrIdCloseTheirCursors() {
        Robolectric.buildContentProvider(RecordingProvider.class).create("cz.ixriro.ytr.db.DatabaseProvider");
        artist("Keane", 1);
        DatabaseQueries.findArtistByName(resolver, "keane");
        DatabaseQueries.findArtistByName(resolver, "Muse");
        DatabaseQueries.findLibraryById(resolver, 1);
        DatabaseQueries.findLibraryByName(resolver, "Rock");
        assertEquals(4, RecordingProvider.cursors.size());
        for (Cursor cursor : RecordingProvider.cursors) {
            assertTrue(cursor.isClosed());
        }
    }

    @Test
    public void anUnknownUriIsRefused() {
        Uri unknown = Uri.parse("content://cz.ixriro.ytr.db.DatabaseProvider/songs");
        assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
        assertThrows(IllegalArgumentException.class, () -> resolver.insert(unknown, new ContentValues()));
        assertThrows(IllegalArgumentException.class, () -> resolver.delete(unknown, null, null));
    }
}
