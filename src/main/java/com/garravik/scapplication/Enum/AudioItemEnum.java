/*
 * Defines the three sections of an audio item page, each with a code string and a display label.
 * getByCode maps an external code back to a constant by a case-insensitive linear scan and returns
 * null when nothing matches. The list helpers rebuild their results from values() on each call, in
 * declaration order.
 */
package com.garravik.scapplication.Enum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum AudioItemEnum {
    INFO("INFO","简介"),
    ALLITEM("ALLITEM","所有节目"),
    COMMENT("COMMENT","评论"),


    ;

    /**
     * code码
     */
    private final String code;
    /**
     * 消息说明
     */
    private final String message;


    AudioItemEnum(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns the same field as getCode(); both accessors can be used interchangeably.
     */
    public String code(){
        return this.code;
    }
    public String message() {
        return this.message;
    }

    public String getMessage() {
        return message;
    }

    /**
     * 根据code获得枚举对象
     */
    public static AudioItemEnum getByCode(String code){
        for(AudioItemEnum item:values()){
            // Matching ignores case, so "comment" finds COMMENT; a null code matches nothing,
            // because equalsIgnoreCase(null) is false.
            if(item.getCode().equalsIgnoreCase(code)){
                return item;
            }
        }
        return null;
    }

    /**
     * 获得所有的枚举对象
     */
    public List<AudioItemEnum> getAllEnum(){
        // The instance it is called on is ignored; the list always holds every constant in
        // declaration order.
        List<AudioItemEnum>  all= new ArrayList<>();
        for (AudioItemEnum _enum : AudioItemEnum.values()) {
            all.add(_enum);
        }
        return all;
    }


    /**
     * 获得枚举对应的字符串的集合
     */
    public static List<Map<String, String>> getAllEnumStr(){
        List<Map<String, String>> list= new ArrayList<Map<String, String>>();
        for (AudioItemEnum _enum : AudioItemEnum.values()) {
            Map<String,String> enumItem= new HashMap<String, String>();
            // Codes are unique, so the lookup returns _enum itself; each map holds exactly one
            // code-to-label entry.
            enumItem.put(_enum.getCode(), AudioItemEnum.getByCode(_enum.getCode()).message);
            list.add(enumItem);
        }
        return list;
    }

    /**
     * 获得所有枚举的Code的集合
     */
    public List<String> getAllEnumCode(){
        List<String> list=new ArrayList<>();
        for(AudioItemEnum item: values()){
            list.add(item.code());
        }
        return list;
    }
}
