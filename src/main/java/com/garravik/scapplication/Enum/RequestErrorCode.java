/*
 * Maps server error codes to display messages. The codes fall into a 100xx group of general
 * request errors and a 200xx group of parameter, user, image and authentication errors. Constant
 * names do not follow the numeric codes (ERROR_CODE101 holds "10001"), so lookups should go
 * through getByCode with the code string. The lookup scans values() ignoring case and returns null
 * for unknown codes. Some messages contain %s slots meant to be filled with String.format.
 */
package com.garravik.scapplication.Enum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum RequestErrorCode {
    ERROR_CODE101("10001","系统错误"),
    ERROR_CODE102("10002","服务暂停"),
    ERROR_CODE103("10003","远程服务错误"),
    ERROR_CODE104("10004","限制不能请求该资源"),
    ERROR_CODE015("10005","参数错误，请参考API文档"),
    ERROR_CODE106("10006","非法请求"),
    /**
     * Has one %s slot, for the name of the missing parameter.
     */
    ERROR_CODE017("10007","缺失必选参数 (%s)，请参考API文档"),
    /**
     * Has two %s slots: the expected value first and the actual value second.
     */
    ERROR_CODE108("10008","参数值非法，需为 (%s)，实际为 (%s)，请参考API文档"),
    ERROR_CODE109("10009","请求长度超过限制"),
    /**
     * Shares its message with ERROR_CODE103, so messages are not unique even though codes are.
     */
    ERROR_CODE110("10010","远程服务错误"),
    ERROR_CODE111("10011","请求API不存在"),


    /**
     * 20xxx
     */
    ERROR_CODE210("20010","参数为空"),
    ERROR_CODE211("20011","Uid参数为空"),
    ERROR_CODE212("20012","用户不存在"),
    ERROR_CODE213("20013","不支持的图片类型，仅仅支持JPG、GIF、PNG"),
    ERROR_CODE214("20014","图片太大"),
    ERROR_CODE215("20015","请确保使用multpart上传图片"),
    ERROR_CODE216("20016","此IP地址上的行为异常"),
    ERROR_CODE217("20017","需要验证码"),
    ERROR_CODE218("20018","验证错误"),
    ERROR_CODE219("20019","认证失败"),
    ERROR_CODE220("20020","用户名或密码不正确"),
    ERROR_CODE221("20021","数据不存在"),
    ERROR_CODE222("20022","请求不允许"),
    ERROR_CODE223("20023","两次输入的密码不一致"),

    ;
    /**
     * code码
     */
    private final String code;
    /**
     * 消息说明
     */
    private final String message;


    RequestErrorCode(String code, String message) {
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
    public static RequestErrorCode getByCode(String code){
        // The comparison is exact apart from case, with no trimming, e.g. "20020" finds
        // ERROR_CODE220 but " 20020" returns null.
        for(RequestErrorCode item:values()){
            if(item.getCode().equalsIgnoreCase(code)){
                return item;
            }
        }
        return null;
    }

    /**
     * 获得所有的枚举对象
     */
    public List<RequestErrorCode> getAllEnum(){
        List<RequestErrorCode>  all= new ArrayList<>();
        for (RequestErrorCode _enum : RequestErrorCode.values()) {
            all.add(_enum);
        }
        return all;
    }


    /**
     * 获得枚举对应的字符串的集合
     */
    public static List<Map<String, String>> getAllEnumStr(){
        List<Map<String, String>> list= new ArrayList<Map<String, String>>();
        for (RequestErrorCode _enum : RequestErrorCode.values()) {
            Map<String,String> enumItem= new HashMap<String, String>();
            // Codes are unique, so the lookup returns _enum; each map holds a single entry, such
            // as "10001" to its message.
            enumItem.put(_enum.getCode(), RequestErrorCode.getByCode(_enum.getCode()).message);
            list.add(enumItem);
        }
        return list;
    }

    /**
     * 获得所有枚举的Code的集合
     */
    public List<String> getAllEnumCode(){
        List<String> list=new ArrayList<>();
        // Yields 22 codes in declaration order, with all 100xx codes before the 200xx codes.
        for(RequestErrorCode item: RequestErrorCode.values()){
            list.add(item.code());
        }
        return list;
    }
}
