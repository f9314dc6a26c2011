/*
 * Holds a request body as either a string or a byte array, with type recording which field is
 * filled; RealCall checks type to choose which one to write.
 */
package app.http.core;

/**
 * Http请求body类
 */

public class RequestBody2 {
    public MediaType contentType;

    public String content;

    public BodyType type;
    public byte[] bytes;

    public static RequestBody2 create(MediaType contentType, String content){
        return new RequestBody2(contentType,content,BodyType.STRING_TYPE);
    }

    public static RequestBody2 create(MediaType contentType, byte[] bytes){
        return new RequestBody2(contentType,bytes,BodyType.BYTE_ARRAY_TYPE);
    }

    /**
     * Returns only the string content, so a body created from bytes gives null here.
     */
    public String string(){
        return content;
    }



    public enum BodyType{
        STRING_TYPE,
        BYTE_ARRAY_TYPE;
    }

    public RequestBody2() {
    }

    public RequestBody2(MediaType contentType, String content,BodyType type) {
        this.contentType = contentType;
        this.content = content;
        this.type=type;
    }

    public RequestBody2(MediaType contentType, byte[] content,BodyType type) {
        this.contentType = contentType;
        this.bytes = content;
        this.type=type;
    }
}
