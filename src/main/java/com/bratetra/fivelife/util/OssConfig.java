/*
 * Holds object storage upload settings and builds unique object names, through a lazily created
 * shared instance.
 */
package com.bratetra.fivelife.util;

public class OssConfig {
    private String OSS_ENDPOINT = System.getProperty("fivelife.oss", "http://oss-cn-beijing.aliyuncs.com");
    private String buckeName="app-bucket";
    private String objectKey="static/index/";
    private String endAllPath="http://app-bucket.oss.example";

    /**
     * Joins the public base address and path with one slash, so path should not start with one.
     */
    public String getEndAllPath(String path) {
        return  endAllPath + "/" + path;
    }

    public String getOSS_ENDPOINT() {
        return OSS_ENDPOINT;
    }

    public String getBuckeName() {
        return buckeName;
    }

    public String getObjectKey() {
        return objectKey;
    }
    public String getObjectKeyEnd(String ob) {
        LogUtils.e("info","md5:"+MD5.md5(""+System.currentTimeMillis()));
        LogUtils.e("info","md5:"+(Math.random() * 9.0 + 1.0) * 100000+"        "+MD5.md5((Math.random() * 9.0 + 1.0) * 100000+""));
        // The name hashes the current time plus a random double. replace then strips any newline
        // from the key, which is the prefix, the hash and .jpg.
        String name=MD5.md5(""+System.currentTimeMillis()+Math.random());
        return (ob+name+".jpg").replace("\n","");
    }

    private  static  OssConfig instance;
    public static OssConfig getInstance(){
        if (instance==null){

            instance=new OssConfig();
        }
        return  instance;
    }

}
