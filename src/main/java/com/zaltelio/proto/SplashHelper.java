package com.zaltelio.proto;

public class SplashHelper
{
    private static SplashHelper instance;

    public static SplashHelper getInstance()
    {
        if (instance == null)
        {
            // Recheck under the lock so two racing threads can't both create an instance.
            synchronized (SplashHelper.class)
            {
                if (instance == null)
                {
                    instance = new SplashHelper();
                }
            }
        }
        return instance;
    }
}
