/*
 * Mutable Serializable record of id, name, info and type; with no serialVersionUID declared,
 * changing the class's fields or methods changes the derived one, so copies serialized earlier no
 * longer read back.
 */
package com.priritra.dfmeishi.bean.publish;

import java.io.Serializable;

public class CaseAndCaipuDBClass implements Serializable {

    private int id;
    private String info;
    private String name;
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
