package melvovel;

import com.blankj.utilcode.util.o00000;

import java.io.File;

import strings.StringDecoder;

public class CacheUtils
{
    public static String cacheDirName;

    static
    {
        StringDecoder.decode("", "");
        cacheDirName = StringDecoder.decode("", "");
    }

    public static boolean isCached(String cacheName, String imgUrl)
    {
        File dir = new File(o00000.OooO00o().getCacheDir(), cacheName);
        if (!dir.exists())
        {
            dir.mkdirs();
        }

        File cort = new File(o00000.OooO00o().getCacheDir(), cacheName + imgUrl );

        boolean isCached = cort.exists();
        return isCached;
    }


}
