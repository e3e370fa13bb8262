/*
 * Holds a server reply as Serializable data: public fields for method, ip, url, des and upload,
 * plus a nested Author, each with a toString that quotes its string fields.
 */
package com.priritra.dfmeishi.net;

import java.io.Serializable;

/**
 * App接口模型
 */
public class ServerModel implements Serializable {
    private static final long serialVersionUID = -828322761336296999L;

    public Author author;
    public String method;
    public String ip;
    public String url;
    public String des;
    public String upload;

    /**
     * Prints author last through Author.toString, or the word null when it is unset.
     */
    @Override
    public String toString() {
        return "ServerModel{" +
                "method='" + method + '\'' +
                ", ip='" + ip + '\'' +
                ", url='" + url + '\'' +
                ", des='" + des + '\'' +
                ", upload='" + upload + '\'' +
                ", author=" + author +
                '}';
    }

    /**
     * Author is an inner, not static, class, so each instance is tied to an enclosing ServerModel,
     * and Java serialization of an Author writes that outer object too.
     */
    public class Author implements Serializable {
        private static final long serialVersionUID = 2701611773813762723L;

        public String name;
        public String fullname;
        public String github;
        public String address;
        public String qq;
        public String email;
        public String des;

        @Override
        public String toString() {
            return "Author{" +
                    "name='" + name + '\'' +
                    ", fullname='" + fullname + '\'' +
                    ", github='" + github + '\'' +
                    ", address='" + address + '\'' +
                    ", qq='" + qq + '\'' +
                    ", email='" + email + '\'' +
                    ", des='" + des + '\'' +
                    '}';
        }
    }
}
