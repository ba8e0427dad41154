/*
 * Builds relative cache paths for stored items. Each folder-name constant ends in a separator.
 * getPathForType picks a layout from an integer type code and the object's class, and returns null
 * for unknown codes or mismatched objects. It also rebuilds currentRootSeparated whenever the
 * configured root path changes.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

public final class CachePaths extends BasePathProvider
{

    public static final String IMAGES_FOLDER = (new StringBuilder("images")).append(NoMediaFile.SEPARATOR).toString();
    public static final String COVER_FOLDER = (new StringBuilder("cover")).append(NoMediaFile.SEPARATOR).toString();
    public static final String CUSTO_FOLDER = (new StringBuilder("custo")).append(NoMediaFile.SEPARATOR).toString();
    public static final String LANG_FOLDER = (new StringBuilder("lang")).append(NoMediaFile.SEPARATOR).toString();
    public static final String USER_FOLDER = (new StringBuilder("user")).append(NoMediaFile.SEPARATOR).toString();
    public static final String AUDIO_FOLDER = (new StringBuilder("audio")).append(NoMediaFile.SEPARATOR).toString();
    public static String currentRootSeparated = null;
    /**
     * Root last used to build currentRootSeparated. Each getPathForType call compares it with
     * AppConfig's root, so the separated form is rebuilt only when that root changes.
     */
    private static String lastRoot = "";

    public CachePaths(@NonNull PathSettings settings)
    {
        super(settings);
    }


    static String getPathForType(int i, Object obj)
    {
        String certifiedPath = null;
        if (!TextUtils.equals(lastRoot, AppConfig.getRootPath()))
        {
            currentRootSeparated = (new StringBuilder()).append(AppConfig.getRootPath()).append(FileUtils2.SEPARATOR).toString();
            lastRoot = AppConfig.getRootPath();
        }
        switch (i)
        {
        // Codes 129 and 385 yield the custo folder plus the encoded key: key k gives custo<sep>
        // followed by FileNameEncoder.encode(k).
        case 129:
        case 385:
            if (obj instanceof String)
            {
                String key = (String)obj;
                return (new StringBuilder()).append(CUSTO_FOLDER).append(FileNameEncoder.encode(key)).toString();
            }
            break;

        default:
            return certifiedPath;

        case 258:
            if (obj instanceof LangResource)
            {
                LangResource resource = (LangResource)obj;
                // The parts are lang, custo, the customization version key, the resource folder
                // and then the encoded customization key, joined in that order.
                return (new StringBuilder()).append(LANG_FOLDER).append(CUSTO_FOLDER).append(CustomizationManager.getVersionKey()).append(FileUtils2.SEPARATOR).append(resource.folder).append(FileUtils2.SEPARATOR).append(FileNameEncoder.encode(CustomizationManager.buildKey())).toString();
            }
            break;

        case 65673: 
        case 262156: 
            if ((obj instanceof Track) && ((Track)obj).getCoverId() != null)
            {
                String gid = ((Track)obj).getCoverId();
                if (gid != null && !"".equals(gid))
                {
                    // Covers are sharded by the first two characters of the id: id ab12 gives
                    // images<sep>cover<sep>ab<sep>ab12.
                    return (new StringBuilder()).append(IMAGES_FOLDER).append(COVER_FOLDER).append(gid.substring(0, 2)).append(FileUtils2.SEPARATOR).append(gid).toString();
                }
            }
            break;
        }
        return null;
    }
}
