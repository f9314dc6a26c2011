/*
 * Holds the result of one IP lookup as plain strings, from the risk score to location and proxy
 * flags. The constructor fills every field so nothing starts null. The fields are public, so
 * callers can assign them directly as well as through the getters and setters, and toString prints
 * all of them.
 */
package com.app.secure.scamdata;

public class ScamModel {
    public String ip;
    /**
     * The score is kept as the page's text rather than a number, and "-1" is what remains when no
     * score was found.
     */
    public String score;
    /**
     * Risk holds the page's own label, and "unknown" stays until a lookup sets it.
     */
    public String risk;
    /**
     * ASN, ISP and organization come from the table rows labelled ASN, ISP Name and Organization
     * Name.
     */
    public String asn;
    public String isp;
    public String organization;
    public String hostname;
    /**
     * connectionType comes from the row labelled Connection type and is kept verbatim apart from
     * slash removal.
     */
    public String connectionType;
    public String countryName;
    public String countryCode;
    public String region;
    public String city;
    /**
     * Postal, metro and area codes stay strings, so leading zeros and empty values pass through
     * unchanged.
     */
    public String postCode;
    public String metroCode;
    public String areaCode;
    /**
     * Latitude and longitude are not parsed as numbers, and an absent row leaves them empty rather
     * than 0.
     */
    public String latitude;
    public String longitude;
    /**
     * The flags from anonymizingVpn to searchEngineRobot hold the table cell text with every slash
     * removed, not booleans.
     */
    public String anonymizingVpn;
    public String torExitNode;
    public String server;
    public String publicProxy;
    public String webProxy;
    public String searchEngineRobot;

    public String getIsp() {
        return isp;
    }

    public String getAsn() {
        return asn;
    }

    public String getAnonymizingVpn() {
        return anonymizingVpn;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getCity() {
        return city;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getConnectionType() {
        return connectionType;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getHostname() {
        return hostname;
    }

    public String getIp() {
        return ip;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getOrganization() {
        return organization;
    }

    public String getMetroCode() {
        return metroCode;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getPublicProxy() {
        return publicProxy;
    }

    public String getRisk() {
        return risk;
    }

    public String getRegion() {
        return region;
    }

    public String getScore() {
        return score;
    }

    public String getServer() {
        return server;
    }

    public String getSearchEngineRobot() {
        return searchEngineRobot;
    }

    public String getTorExitNode() {
        return torExitNode;
    }

    public String getWebProxy() {
        return webProxy;
    }

    public void setAsn(String asn) {
        this.asn = asn;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAnonymizingVpn(String anonymizingVpn) {
        this.anonymizingVpn = anonymizingVpn;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    /**
     * Setters store the argument as given, so passing null replaces the non-null default set by
     * the constructor.
     */
    public void setScore(String score) {
        this.score = score;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }

    /**
     * Every field starts as an empty string except score and risk, which get the same fallbacks
     * ScamLookup passes to optString, so an unfilled model and a partly filled one read alike.
     */
    public ScamModel() {
        this.ip = "";
        this.score = "-1";
        this.risk = "unknown";
        this.asn = "";
        this.isp = "";
        this.organization = "";
        this.hostname = "";
        this.connectionType = "";

        this.countryName = "";
        this.countryCode = "";
        this.region = "";
        this.city = "";
        this.postCode = "";
        this.metroCode = "";
        this.areaCode = "";

        this.latitude = "";
        this.longitude = "";

        this.anonymizingVpn = "";
        this.torExitNode = "";
        this.server = "";
        this.publicProxy = "";
        this.webProxy = "";

        this.searchEngineRobot = "";
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setMetroCode(String metroCode) {
        this.metroCode = metroCode;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public void setPublicProxy(String publicProxy) {
        this.publicProxy = publicProxy;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRisk(String risk) {
        this.risk = risk;
    }

    public void setWebProxy(String webProxy) {
        this.webProxy = webProxy;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public void setSearchEngineRobot(String searchEngineRobot) {
        this.searchEngineRobot = searchEngineRobot;
    }

    public void setTorExitNode(String torExitNode) {
        this.torExitNode = torExitNode;
    }

    @Override
    public String toString() {
        // Prints each field as name='value' in declaration order under the ScaModel label. The
        // names are display labels such as ASN and ORG, not the field names.
        return "ScaModel{" +
                "ip='" + ip + '\'' +
                ", score='" + score + '\'' +
                ", risk='" + risk + '\'' +
                ", ASN='" + asn + '\'' +
                ", ISP='" + isp + '\'' +
                ", ORG='" + organization + '\'' +
                ", Hostname='" + hostname + '\'' +
                ", ConnectionType='" + connectionType + '\'' +
                ", CountryName='" + countryName + '\'' +
                ", CountryCode='" + countryCode + '\'' +
                ", Region='" + region + '\'' +
                ", City='" + city + '\'' +
                ", PostCode='" + postCode + '\'' +
                ", MetroCode='" + metroCode + '\'' +
                ", AreaCode='" + areaCode + '\'' +
                ", Latitude='" + latitude + '\'' +
                ", Longitude='" + longitude + '\'' +
                ", AnonymizingVPN='" + anonymizingVpn + '\'' +
                ", TorExitNode='" + torExitNode + '\'' +
                ", Server='" + server + '\'' +
                ", PublicProxy='" + publicProxy + '\'' +
                ", WebProxy='" + webProxy + '\'' +
                ", SearchEngineRobot='" + searchEngineRobot + '\'' +
                '}';
    }
}
