/*
 * Carries one user's account, contact, identity, organisation and audit details as plain public
 * fields, each also reachable through a matching getter and setter, so both styles of access read
 * and write the same state. It holds no logic: nothing here checks, converts or derives any value,
 * and the two constructors are the only other way to fill it.
 */
package com.oblatix.app.entity.vo;

/**
 * Fields are public and also wrapped by accessors; a change made through either path is seen by
 * the other, since the accessors keep no copies or caches.
 */
public class UserInfo {

    /**
     * A primitive long, so an object built with the no-argument constructor reports 0 here rather
     * than null until setId or the full constructor fills it.
     */
    public long id;// id

    public String account;//账号

    public String mobile;//手机号

    public String email;//email

    /**
     * The plain password, the salt and the salted digest below are three independent fields:
     * setting password or salt does not recompute md5Password, so a caller that changes one must
     * set the others itself.
     */
    public String password;//原始密码

    public String salt;//密码盐

    public String md5Password;//密码 MD5+盐

    public String alipay;//支付宝

    public String wechat;//微信

    public String relaname;//真实姓名

    /**
     * Held as an int, so it defaults to 0 when unset; the meaning of each number is left to
     * callers.
     */
    public int sex;//性别

    /**
     * Age and height are kept as strings and are not derived from birthday or checked for numeric
     * content, so any text a caller passes is stored as is.
     */
    public String age;//年龄

    public String high;//身高

    public String invitation;//邀请人

    public String idcare;//身份证号

    public String address;//地址

    public String residence;//居住地区

    public String birthday;//生日

    public String marital;//婚否

    public String nationa;//民族

    public String avatar;//头像

    /**
     * All timestamps in this class, including beginTime and endTime, are plain strings; no format
     * is enforced and nothing here checks that endTime follows beginTime.
     */
    public String createtime;//创建时间

    public String updatetime;//修改时间

    public String createname;//创建人

    public String updatename;//修改人

    public String orgpath;//部门路径

    public String party;//党派

    public String defaultHome;//户号

    public String rootid;//最顶层组织

    public String studentNum;//学号

    public String userType;//用户类型

    public String beginTime;//生效时间

    public String endTime;//结束时间

    /**
     * Stored and returned like the other string fields, with no encoding or length check.
     */
    public String faceCode;

    public String lastLoginIp;//最后一次登录IP

    /**
     * Leaves every reference field null and both primitive fields, id and sex, at 0; callers then
     * fill values through the setters or the public fields.
     */
    public UserInfo() {
    }

    /**
     * Assigns all 35 fields positionally, in the declaration order of the fields rather than the
     * alphabetical order of the accessors; because most parameters are adjacent Strings, swapping
     * two arguments still compiles and silently stores values in the wrong fields.
     */
    public UserInfo(long id, String account, String mobile, String email, String password, String salt, String md5Password, String alipay, String wechat, String relaname, int sex, String age, String high, String invitation, String idcare, String address, String residence, String birthday, String marital, String nationa, String avatar, String createtime, String updatetime, String createname, String updatename, String orgpath, String party, String defaultHome, String rootid, String studentNum,String userType,String beginTime,String endTime,String faceCode,String lastLoginIp) {
        this.id = id;
        this.account = account;
        this.mobile = mobile;
        this.email = email;
        this.password = password;
        this.salt = salt;
        this.md5Password = md5Password;
        this.alipay = alipay;
        this.wechat = wechat;
        this.relaname = relaname;
        this.sex = sex;
        this.age = age;
        this.high = high;
        this.invitation = invitation;
        this.idcare = idcare;
        this.address = address;
        this.residence = residence;
        this.birthday = birthday;
        this.marital = marital;
        this.nationa = nationa;
        this.avatar = avatar;
        this.createtime = createtime;
        this.updatetime = updatetime;
        this.createname = createname;
        this.updatename = updatename;
        this.orgpath = orgpath;
        this.party = party;
        this.defaultHome = defaultHome;
        this.rootid = rootid;
        this.studentNum = studentNum;
        this.userType=userType;
        this.beginTime=beginTime;
        this.endTime=endTime;
        this.faceCode=faceCode;
        this.lastLoginIp=lastLoginIp;
    }

    /**
     * Getters return the field value unchanged, so an unset reference field comes back as null and
     * callers must handle that.
     */
    public String getAccount() {
        return account;
    }

    public String getAddress() {
        return address;
    }

    public String getAge() {
        return age;
    }

    public String getAlipay() {
        return alipay;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCreatename() {
        return createname;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getDefaultHome() {
        return defaultHome;
    }

    public String getEmail() {
        return email;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFaceCode() {
        return faceCode;
    }

    public String getHigh() {
        return high;
    }

    public long getId() {
        return id;
    }

    public String getIdcare() {
        return idcare;
    }

    public String getInvitation() {
        return invitation;
    }

    public String getLastLoginIp() {
        return lastLoginIp;
    }

    public String getMarital() {
        return marital;
    }

    public String getMd5Password() {
        return md5Password;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNationa() {
        return nationa;
    }

    public String getOrgpath() {
        return orgpath;
    }

    public String getParty() {
        return party;
    }

    public String getPassword() {
        return password;
    }

    public String getRelaname() {
        return relaname;
    }

    public String getResidence() {
        return residence;
    }

    public String getRootid() {
        return rootid;
    }

    public String getSalt() {
        return salt;
    }

    /**
     * Returns the raw int with no mapping to text.
     */
    public int getSex() {
        return sex;
    }

    public String getStudentNum() {
        return studentNum;
    }

    public String getUpdatename() {
        return updatename;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public String getUserType() {
        return userType;
    }

    public String getWechat() {
        return wechat;
    }

    /**
     * Setters store the argument as given, including null or an empty string, with no trimming or
     * validation.
     */
    public void setAccount(String account) {
        this.account = account;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCreatename(String createname) {
        this.createname = createname;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setDefaultHome(String defaultHome) {
        this.defaultHome = defaultHome;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFaceCode(String faceCode) {
        this.faceCode = faceCode;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdcare(String idcare) {
        this.idcare = idcare;
    }

    public void setInvitation(String invitation) {
        this.invitation = invitation;
    }

    public void setLastLoginIp(String lastLoginIp) {
        this.lastLoginIp = lastLoginIp;
    }

    public void setMarital(String marital) {
        this.marital = marital;
    }

    public void setMd5Password(String md5Password) {
        this.md5Password = md5Password;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNationa(String nationa) {
        this.nationa = nationa;
    }

    public void setOrgpath(String orgpath) {
        this.orgpath = orgpath;
    }

    public void setParty(String party) {
        this.party = party;
    }

    /**
     * Replaces only the plain password; md5Password and salt keep their old values until set
     * separately.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setRelaname(String relaname) {
        this.relaname = relaname;
    }

    public void setResidence(String residence) {
        this.residence = residence;
    }

    public void setRootid(String rootid) {
        this.rootid = rootid;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStudentNum(String studentNum) {
        this.studentNum = studentNum;
    }

    public void setUpdatename(String updatename) {
        this.updatename = updatename;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }
}
