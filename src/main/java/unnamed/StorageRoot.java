/*
 * Decides and persists the folder where the app stores its files, and measures its space.
 * getRootFolder caches the root in rootPath; otherwise it reads the root from a preference,
 * discarding an external-cache location, and by default picks the app files directory with the
 * most free space. changeRootFolder2 lets the user choose a volume and notifies registered
 * listeners. onAppStart moves older folder layouts into the app's data directory after a version
 * change. All root writes go through saveRootPreference.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;

import deezer.android.app.DZMidlet;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

public final class StorageRoot
{
    private static boolean initialized = false;
    /**
     * Passed to every listener on a root change; changeRootFolder2 sets it to false before
     * notifying.
     */
    private static boolean rootChanged;

    private static boolean rootLocked = false;
    /**
     * Listeners told of root changes, called in registration order.
     */
    private static Vector<ActionListener> rootListeners = new Vector<>();
    /**
     * Cached root. Null means the next getRootFolder call resolves the root from preferences or
     * storage.
     */
    private static String rootPath = null;

    /**
     * Scales free space by the ratio of the maximum cache size to l, all in megabytes: an l of
     * 2048 MB, a 1000 MB maximum and 500 MB free give (1000/2048)*500 = 244.
     */
    public static int getAvailableCount(long l)
    {
        int blockNb  = (int)(l / 1024 / 1024);
        return (int)(((float) ActivityLauncher.getMaxCacheSizeMb() / (float) blockNb) * ((int)(getCacheSize() / 1024 / 1024)));
    }

    /**
     * Returns the free space the storage helper reports for the root folder, resolving that folder
     * first through getRootFolder.
     */
    public static long getCacheSize()
    {
        String s = getRootFolder();
        long freeSpace = DeviceInfo.storageHelper.getFreeSpace(s);
        return freeSpace;
    }

    /**
     * Asks which volume to use, with no prompt when there is a single volume. It builds the app's
     * data directory on that volume and returns the new root. It returns null when there are no
     * volumes, nothing is chosen or the root is unchanged.
     */
    public static String changeRootFolder2(@NonNull Context context, String oldRootFolder)
    {
        new StringBuilder("changeRootFolder(").append(oldRootFolder).append(",true)");
        Log2.debug();
        List disks = DeviceInfo.storageHelper.getVolumes();
        new StringBuilder("disk count ").append(disks.size());
        Log2.info();
        ErrorReporter.log(new StringBuilder("Available disk count = ").append(disks.size()).toString());
        DeviceInfo.StorageVolume chosen = null;
        if (disks.size() != 0) {
            if (disks.size() == 1) {
                chosen = (DeviceInfo.StorageVolume) disks.get(0);
            } else {
                int which = ButtonLabels.showChoice(Strings.get("message.storage.choose"), ButtonLabels.POSITIVE, ButtonLabels.NEGATIVE, new StorageChoiceItems(disks));
                // A negative result selects nothing, so the method ends up returning null.
                if (which >= 0) {
                    chosen = (DeviceInfo.StorageVolume) disks.get(which);
                }
            }
        }
        new StringBuilder("createNewRoot choosen root ").append(chosen);
        Log2.debug();
        ErrorReporter.log(new StringBuilder("Create new root on disk ").append(chosen == null ? "null" : chosen.path).toString());
        String newRoot;
        if (chosen != null) {
            rootChanged = false;
            newRoot = chosen.path;
            if (newRoot != null) {
                // A volume path that is not already inside the package folder gets
                // Android/data/<package>/ appended: with / as the separator, /storage/sd/ becomes
                // /storage/sd/Android/data/<package>/.
                if (!newRoot.contains(DZMidlet.instance.getPackageName())) {
                    newRoot = (new StringBuilder()).append(newRoot).append("Android").append(FileUtils2.SEPARATOR).append("data").append(FileUtils2.SEPARATOR).append(DZMidlet.instance.getPackageName()).append(FileUtils2.SEPARATOR).toString();
                }
                // A new directory gets a .nomedia marker so media scanners skip it.
                if (!FileUtils2.fileExists(newRoot)) {
                    FileUtils2.ensureDirectory(newRoot);
                    createNoMediaFile(newRoot);
                }
            }
            // Choosing the current root again counts as no change.
            if (newRoot.equals(getRootFolder())) {
                newRoot = null;
            } else {
                // The preference is saved before validation, and an invalid path is replaced by
                // the internal files directory.
                clearRootPreference();
                saveRootPreference(newRoot);
                if (!isValidDirectory(newRoot)) {
                    Log2.debug();
                    ErrorReporter.report(new IllegalStateException((new StringBuilder()).append("Invalid root, fallback on sandbox files dir. Path was ").append(newRoot).toString()));
                    Context context1 = DZMidlet.instance.getApplicationContext();
                    newRoot = context1.getFilesDir().getAbsolutePath();
                    saveRootPreference(newRoot);
                }
            }
        } else {
            newRoot = null;
        }
        if (newRoot != null) {
            ErrorReporter.log((new StringBuilder()).append("Changing root to ").append(newRoot).toString());
            // Listeners are called with the old and new paths before rootPath is set to the new
            // root.
            fireRootFolderLocationChanged2(context, oldRootFolder, newRoot);
            rootPath = newRoot;
            return newRoot;
        } else {
            return null;
        }
    }

    private static void fireRootFolderLocationChanged2(@NonNull Context context, String s, String s1)
    {
        new StringBuilder("fireRootFolderLocationChanged(").append(s).append(",").append(s1).append(")");
        Log2.debug();
        // Calls each listener with the context, the old and new paths and rootChanged.
        Enumeration enumeration = rootListeners.elements();
        do
        {
            if (!enumeration.hasMoreElements())
            {
                break;
            }
            ActionListener actionlistener = (ActionListener)enumeration.nextElement();
            actionlistener.handleAction(context, s, s1, rootChanged);
        } while (true);
    }

    public static void addRootChangeListener(ActionListener actionlistener)
    {
        rootListeners.addElement(actionlistener);
    }

    /**
     * Empties a directory depth-first but keeps the directory itself; delete failures are ignored.
     */
    private static void deleteContents(File file)
    {
        File afile[] = file.listFiles();
        if (afile != null)
        {
            int i = afile.length;
            int j = 0;
            do
            {
                if (j >= i)
                {
                    break;
                }
                File file1 = afile[j];
                if (file1.isDirectory())
                {
                    deleteContents(file1);
                    file1.delete();
                } else
                {
                    file1.delete();
                }
                j++;
            } while (true);
        }
    }

    /**
     * Stores the current version code. Files are migrated only when that code differs from the
     * stored one and an old root is given. If the old root is inside Android/data, a legacy
     * external folder is pulled into the package folder. If the old root ends with the legacy
     * folder name, it is moved beside its base into Android/data/<package>/, which then becomes
     * the new root.
     */
    public static void onAppStart(String old)
    {
        boolean upgrading=false;
        int version = ActivityLauncher.getVersionCode();
        // A missing stored version reads as 0, so a first run with a nonzero version code also
        // counts as an upgrade.
        if (PreferenceStore2.getInstance().getInt("APP_VERSION", 0) != version) {
            upgrading = true;
            PreferenceStore2.getInstance().putInt("APP_VERSION", version);
            PreferenceStore2.getInstance().apply();
        }
        if(upgrading && old!=null){ //do upgrade operations
            if(old.contains("Android/data")){
                File legacy =new File(Environment.getExternalStorageDirectory().getPath()+FileUtils2.SEPARATOR+"deezer");
                String internal = Environment.getExternalStorageDirectory().getPath()+FileUtils2.SEPARATOR+"Android"+ FileUtils2.SEPARATOR+ "data"+FileUtils2.SEPARATOR+
                        DZMidlet.instance.getPackageName()+FileUtils2.SEPARATOR;
                if(legacy.exists()){
                    moveFiles(legacy.getPath(),internal);
                }
            }else if(old.endsWith("deezer/")) {
                // An old root of /sdcard/ plus the legacy name gives base /sdcard/ and target
                // /sdcard/Android/data/<package>/.
                String base = old.substring(0, old.length() - "deezer/".length());
                String internal = base + "Android" + FileUtils2.SEPARATOR + "data" + FileUtils2.SEPARATOR +
                        DZMidlet.instance.getPackageName() + FileUtils2.SEPARATOR;
                File legacy = new File(old);
                // The new root is made first, so that the files have a place to move to.
                if (!FileUtils2.fileExists(internal)) {
                    FileUtils2.ensureDirectory(internal);
                    createNoMediaFile(internal);
                }
                moveFiles(legacy.getPath(), internal);
                // The preference and rootPath are switched only in this branch; the Android/data
                // branch keeps the current root.
                clearRootPreference();
                saveRootPreference(internal);
                rootPath=internal;
            }
        }
    }

    /**
     * The "user" folder is kept, images, custo and lang are deleted, any other entry is moved,
     * then the old folder is removed, unless its "user" folder could not be moved.
     */
    private static void moveFiles(String old, String newRoot) {
        if(old.endsWith("/"))
            old=old.substring(0, old.length()-1);
        if(newRoot.endsWith("/"))
            newRoot=newRoot.substring(0, newRoot.length()-1);
        File imgs = new File(old, "images");
        File user =new File(old, "user");
        // userMoved is true when there is no user folder or its rename succeeded. renameTo only
        // moves within one filesystem, so a move to another volume leaves the folder in place and
        // the old root is kept.
        boolean userMoved = !user.exists() || user.renameTo(new File(newRoot, "user"));
        deleteRecursively(imgs);
        deleteRecursively(new File(old, "custo"));
        deleteRecursively(new File(old, "lang"));
        File f = new File(old);
        File[] files=f.listFiles();
        if(files!=null) {
            // Remaining entries are moved one by one and rename failures are ignored. Anything
            // left behind goes when the old folder is deleted below, if userMoved is true.
            for (File file : files)
                file.renameTo(new File(newRoot, file.getName()));
        }
        if (userMoved)
            deleteRecursively(f);
    }

    /**
     * Deletes a file or a directory tree depth-first; a plain file has no listing and is simply
     * deleted.
     */
    private static void deleteRecursively(File imgs) {
        File[] files=imgs.listFiles();
        if(files!=null && files.length>0){
            for(File f : files) {
                deleteRecursively(f);
                f.delete();
            }
        }
        imgs.delete();
    }

    /**
     * True when the free space in megabytes is below the maximum cache size: 800 MB free with a
     * 1000 MB maximum gives true.
     */
    public static boolean hasFreeSpace()
    {
        int blockNb  = (int)(getCacheSize() / 1024 / 1024);
        return (ActivityLauncher.getMaxCacheSizeMb() > blockNb);
    }

    /**
     * Reports whether a path lies under one of the app's external cache directories. API 19 and
     * later check every such directory, API 8 to 18 only the single one, and below API 8 the
     * answer is false.
     */
    private static final boolean isExternalCacheDir(String s)
    {
        boolean flag = false;
        if (s != null)
        {
            if (Build.VERSION.SDK_INT >= 19)
            {
                File afile[] = null;
                try
                {
                    // A NullPointerException from getExternalCacheDirs is swallowed and treated as
                    // there being no directories.
                    afile = DZMidlet.instance.getExternalCacheDirs();
                }
                catch (NullPointerException nullpointerexception) { }
                if (afile != null)
                {
                    int i = afile.length;
                    int j = 0;
                    do
                    {
                        if (j >= i)
                        {
                            break;
                        }
                        File file = afile[j];
                        if (file != null && s.startsWith(file.getAbsolutePath()))
                        {
                            flag = true;
                            break;
                        }
                        j++;
                    } while (true);
                }
            } else
            if (Build.VERSION.SDK_INT >= 8)
            {
                File file1 = DZMidlet.instance.getExternalCacheDir();
                if (file1 != null)
                {
                    return s.startsWith(file1.getAbsolutePath());
                }
            }
        }
        return flag;
    }

    public static long getUsedSpace()
    {
        return DeviceInfo.usageHelper.getUsedSpace(getRootFolder());
    }

    /**
     * Creates a .nomedia file in the directory unless one already exists; a null path is ignored.
     */
    private static void createNoMediaFile(String s)
    {
        if (s != null && !FileUtils2.fileExists((new StringBuilder()).append(s).append(FileUtils2.SEPARATOR).append(".nomedia").toString()))
        {
            NoMediaFile nomediafile = new NoMediaFile(".nomedia");
            nomediafile.setDirectory(s);
            nomediafile.create();
        }
    }

    /**
     * Synchronized on the class so concurrent first calls resolve one root. The default branch
     * saves its choice without setting rootPath, so the next call takes the persisted branch and
     * caches it there.
     */
    public static String getRootFolder()
    {
        synchronized (StorageRoot.class)
        {
            String rootFolder = null;
            String dir;
            if(rootPath!=null){
                rootFolder = rootPath;
            }else{
                rootFolder = PreferenceStore2.getInstance().getString("01f8d9cc", null);
                String deleteDir=null;
                // A stored root inside the external cache is dropped and remembered in deleteDir,
                // so its contents can be moved to the newly chosen root.
                if ((rootFolder!=null) && isExternalCacheDir(rootFolder)) {
                    deleteDir=rootFolder;
                    rootFolder=null;
                }
                Log2.debug();
                if(rootFolder!=null) {
                    // a persisted root is only used while its directory still exists
                    if (isValidDirectory(rootFolder)) {
                        rootPath = rootFolder;
                        new StringBuilder("persisted root is valid (").append(rootFolder).append(")");
                        Log2.debug();
                        ErrorReporter.log((new StringBuilder()).append("Persisted Root Dir : ").append(rootFolder).toString());
                    } else {
                        // An invalid persisted root makes this call return null without choosing a
                        // new one.
                        rootFolder = null;
                    }
                }else{
                    //this is the default route: pick the storage with the most free space
                    Context context = DZMidlet.instance.getApplicationContext();
                    File f = context.getFilesDir();
                    File best=f;
                    // The internal files directory is the baseline. An external directory replaces
                    // it only with strictly more free space, so ties keep internal storage.
                    long availableSpace=best.getFreeSpace();
                    if (Build.VERSION.SDK_INT >= 19){
                        File dirs[] = null;
                        // getExternalFilesDirs can return null entries for unavailable volumes,
                        // and those are skipped.
                        dirs = context.getExternalFilesDirs(null);
                        if (dirs != null){
                            int nbDirs = dirs.length;
                            int j = 0;
                            do
                            {
                                File dir2;
                                long free=0L;
                                if (j >= nbDirs){
                                    break;
                                }
                                dir2=dirs[j];
                                if (dir2 != null){
                                    free = dir2.getFreeSpace();
                                    if(availableSpace<free){
                                        availableSpace=free;
                                        best=dir2;
                                    }
                                }
                                j++;
                            }
                            while (true);
                        }
                    }else{
                        File file1 = context.getExternalFilesDir(null);
                        if (file1 != null && availableSpace < file1.getFreeSpace()){
                            best=file1;
                        }
                    }
                    dir=best.getAbsolutePath();
                    saveRootPreference(dir);
                    Log2.debug();
                    if (deleteDir != null) {
                        File oldDir = new File(deleteDir);
                        File newFile = new File(dir);
                        // A rename of the old cache-based root is tried first; if it fails, the
                        // old folder is emptied instead of copied.
                        if(!oldDir.renameTo(newFile)){
                            deleteContents(oldDir);
                        }
                    }
                    rootFolder=dir;
                    ErrorReporter.log((new StringBuilder()).append("New Root Dir : ").append(dir).toString());
                }
            }

            return rootFolder;
        }
    }

    /**
     * Only checks that the path exists, not that it is a directory or writable.
     */
    private static boolean isValidDirectory(String s)
    {
        File file;
        boolean flag;
        Log2.debug();
        flag = false;
        if (s != null)
        {
            file = new File(s);
            if (file.exists())
            {
                flag = true;
            }
        }
        return flag;
    }

    private static void clearRootPreference()
    {
        PreferenceStore2.getInstance().remove("01f8d9cc");
    }

    private static void saveRootPreference(String s)
    {
        // commit writes synchronously, so the root is stored on disk before the call returns.
        PreferenceStore2.getInstance().putString("01f8d9cc", s);
        PreferenceStore2.getInstance().commit();
    }

    /**
     * Builds one text entry per volume for the storage chooser: name, path, and total and free
     * size in megabytes, each on an indented line.
     */
    static final class StorageChoiceItems extends AbstractTextChoicesProvider
    {

        private List<DeviceInfo.StorageVolume> disks;

        public StorageChoiceItems(List<DeviceInfo.StorageVolume> disks)
        {
            this.disks = disks;
        }

        @Override
        public final void refresh()
        {
            List l = new ArrayList<>();
            for (DeviceInfo.StorageVolume storagevolume : disks)
            {
                Vector vector = new Vector<>();
                vector.add(storagevolume.name);
                vector.add("\n     ");
                vector.add(storagevolume.path);
                vector.add("\n     ");
                vector.add(Strings.get("title.storage.total"));
                // Sizes are bytes divided by 1024 twice, so 5368709120 bytes shows as 5120.
                vector.add(Strings.format("megabytes.value", new Object[]{
                        Integer.toString((int)(storagevolume.totalSize / 1024L / 1024L))
                }));
                vector.add("\n     ");
                vector.add(Strings.get("title.storage.available"));
                vector.add(Strings.format("megabytes.value", new Object[]{
                        Integer.toString((int)(storagevolume.freeSize / 1024L / 1024L))
                }));
                l.add(TextJoiner.join(vector));
            }

            populate(l, -1);
        }

        @Override
        public final CharSequence getEmptyText()
        {
            return null;
        }
    }

}
