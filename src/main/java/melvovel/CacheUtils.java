/*
 * Checks the app cache directory for a file. `isCached` first creates the folder `cacheName`, then
 * tests the path made by joining `cacheName` and `imgUrl` without a separator, so "img/" + "a.png"
 * points inside that folder.
 */
package melvovel;

import com.blankj.utilcode.util.Utils;
import java.io.File;

import com.elrovik.animalcrushmatch.StringDecryptor;

public class CacheUtils
{
    public static String cacheDirName;

    static
    {
        StringDecryptor.decrypt("", "");
        cacheDirName = StringDecryptor.decrypt("", "");
    }

    public static boolean isCached(String cacheName, String imgUrl)
    {
        File dir = new File(Utils.getApp().getCacheDir(), cacheName);
        if (!dir.exists())
        {
            dir.mkdirs();
        }

        File cort = new File(Utils.getApp().getCacheDir(), cacheName + imgUrl );

        return cort.exists();
    }


}
