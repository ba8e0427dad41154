/*
 * Checks the image loaders set up for the app's model types. For each model class, the stream
 * loader yields a fetcher whose id is the cache key and whose loadData returns the picture bytes.
 * A key joins a per-type number, the model's id or kept file path, and the requested size. Tests
 * start a local catalog server and set the static offline flag, and restore undoes both after each
 * test.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import unnamed.server.CatalogServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The image loader loads the pictures of the app's models through the app's loaders: by picture
 * type from the server, a playlist's picture kept on the device first, nothing offline.
 */
@RunWith(RobolectricTestRunner.class)
public class CoverArtTest {
    private CatalogServer server;

    /**
     * offLineMode is static, so leaving it set would change every later test in the same run.
     */
    @After
    public void restore() {
        if (server != null) {
            server.stop();
        }
        ImageUrlBuilder.offLineMode = false;
    }

    /**
     * Asks for a square picture of size by size; this only builds the fetcher, and nothing is
     * loaded yet.
     */
    private static <T> DataFetcher<InputStream> fetcher(Class<T> type, T model, int size) {
        Context context = RuntimeEnvironment.getApplication();
        ModelLoader<T, InputStream> loader = Glide.buildStreamModelLoader(type, context);
        return loader.getResourceFetcher(model, size, size);
    }

    /**
     * Reads the whole stream in 256-byte chunks until read returns -1; cleanup runs in finally, so
     * the stream is released even when reading fails.
     */
    private static byte[] load(DataFetcher<InputStream> fetcher) throws Exception {
        InputStream in = fetcher.loadData(Priority.NORMAL);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[256];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            fetcher.cleanup();
        }
    }

    /**
     * fail throws an AssertionError, which is not an Exception, so a load that succeeds escapes
     * the catch and fails the test; only a load that throws passes.
     */
    private static void assertFails(DataFetcher<InputStream> fetcher) {
        try {
            load(fetcher);
            fail("loaded " + fetcher.getId());
        } catch (Exception expected) {
            fetcher.cleanup();
        }
    }

    @Test
    public void picturesLoadByTypeFromTheServer() throws Exception {
        server = ServerFixture.start("1001");
        AlbumModel album = new AlbumModel();
        album.id = "10";
        ArtistModel artist = new ArtistModel();
        artist.id = "2";
        ShowModel show = new ShowModel();
        show.id = "700";
        Episode episode = EpisodeFactory.create("7001");
        Genre genre = new Genre();
        genre.id = "50";
        Playlist playlist = new Playlist();
        playlist.id = "5002";

        DataFetcher<InputStream> albumArt = fetcher(AlbumModel.class, album, 50);
        assertTrue(albumArt instanceof AlbumArtFetcher);
        // Example key: album id 10 at 50 pixels gives "0/10/50x50"; the other model types below
        // use their own leading number, and shows and episodes share 3.
        assertEquals("0/10/50x50", albumArt.getId());
        // The size is part of the key, so requests for one album at 50 and at 100 pixels are
        // cached apart.
        assertNotEquals(albumArt.getId(), fetcher(AlbumModel.class, album, 100).getId());
        // Looks at a byte of the loaded data itself, not just at whether some bytes arrived.
        assertEquals('P', (char) load(albumArt)[1]);
        assertEquals("1/2/50x50", fetcher(ArtistModel.class, artist, 50).getId());
        assertTrue(load(fetcher(ArtistModel.class, artist, 50)).length > 0);
        assertEquals("3/700/50x50", fetcher(ShowModel.class, show, 50).getId());
        assertTrue(load(fetcher(ShowModel.class, show, 50)).length > 0);
        assertEquals("3/7001/50x50", fetcher(Episode.class, episode, 50).getId());
        assertTrue(load(fetcher(Episode.class, episode, 50)).length > 0);
        assertEquals("5/50/50x50", fetcher(Genre.class, genre, 50).getId());
        assertTrue(load(fetcher(Genre.class, genre, 50)).length > 0);
        assertEquals("6/5002/50x50", fetcher(Playlist.class, playlist, 50).getId());
        assertTrue(load(fetcher(Playlist.class, playlist, 50)).length > 0);

        // A picture the server does not have fails, so the row keeps its error picture.
        album.id = "999";
        // The server has no picture for id 999, so the load throws.
        assertFails(fetcher(AlbumModel.class, album, 50));
    }

    @Test
    public void aPlaylistPictureOnTheDeviceComesFirstAndOfflineOnlyIt() throws Exception {
        File file = new File(ActivityLauncher.getCacheDirectory(), "covers/my list.png");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[]{1, 2, 3});
        out.close();
        Playlist playlist = new Playlist();
        playlist.id = "5002";
        playlist.localPath = "covers/my list.png";

        // No server at all: the kept picture loads, keyed by its file.
        DataFetcher<InputStream> kept = fetcher(Playlist.class, playlist, 50);
        // With a kept file the key uses its relative path instead of the id, with the slash and
        // the space turned into underscores.
        assertEquals("6/covers_my_list.png/50x50", kept.getId());
        // The three bytes written above come back from the device file with no server running.
        assertEquals(3, load(kept).length);

        // Offline, a picture the device does not keep is not asked for, even with a server.
        server = ServerFixture.start("1001");
        ImageUrlBuilder.offLineMode = true;
        assertTrue(load(fetcher(Playlist.class, playlist, 50)).length == 3);
        AlbumModel album = new AlbumModel();
        album.id = "10";
        // Offline, an album with no kept file is not requested and the load throws.
        assertFails(fetcher(AlbumModel.class, album, 50));
        // A playlist that has neither an id nor a kept picture has nothing to load.
        ImageUrlBuilder.offLineMode = false;
        assertFails(fetcher(Playlist.class, new Playlist(), 50));
    }
}
