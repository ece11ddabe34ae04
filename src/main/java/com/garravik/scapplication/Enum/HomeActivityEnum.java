/*
 * Defines the time-range filter choices, each with a code and a display label: all, or 1, 3, 5, 7
 * and 15 days. getByCode resolves a code case-insensitively by scanning values() and returns null
 * for unknown or null input. The helpers build fresh lists from the constants in declaration
 * order.
 */
package com.garravik.scapplication.Enum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum HomeActivityEnum {
    ALL("ALL","全部"),
    ONE("ONE","1天"),
    /**
     * The code is spelled "THREEE", so a lookup of "three" returns null while "threee" returns
     * this constant.
     */
    THREEE("THREEE","3天"),
    FIVE("FIVE","5天"),
    SEVEN("SEVEN","7天"),
    /**
     * The constant is named FIFTY, but its label is 15 days; callers should rely on the label, not
     * the name.
     */
    FIFTY("FIFTY","15天"),


    ;

    /**
     * code码
     */
    private final String code;
    /**
     * 消息说明
     */
    private final String message;


    HomeActivityEnum(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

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
    public static HomeActivityEnum getByCode(String code){
        for(HomeActivityEnum item:values()){
            // A linear scan is enough for six constants; the first case-insensitive match wins.
            if(item.getCode().equalsIgnoreCase(code)){
                return item;
            }
        }
        return null;
    }

    /**
     * 获得所有的枚举对象
     */
    public List<HomeActivityEnum> getAllEnum(){
        List<HomeActivityEnum>  all= new ArrayList<>();
        for (HomeActivityEnum _enum : HomeActivityEnum.values()) {
            all.add(_enum);
        }
        return all;
    }


    /**
     * 获得枚举对应的字符串的集合
     */
    public static List<Map<String, String>> getAllEnumStr(){
        List<Map<String, String>> list= new ArrayList<Map<String, String>>();
        for (HomeActivityEnum _enum : HomeActivityEnum.values()) {
            Map<String,String> enumItem= new HashMap<String, String>();
            // The round-trip lookup returns _enum, so each single-entry map pairs its code with
            // its own label.
            enumItem.put(_enum.getCode(), HomeActivityEnum.getByCode(_enum.getCode()).message);
            list.add(enumItem);
        }
        return list;
    }

    /**
     * 获得所有枚举的Code的集合
     */
    public List<String> getAllEnumCode(){
        List<String> list=new ArrayList<>();
        for(HomeActivityEnum item: values()){
            list.add(item.code());
        }
        return list;
    }
}
