/*
 * Serves as the one record type for every server reply. Gson fills only the fields whose JSON keys
 * appear in a reply and leaves the rest null. A heading list therefore sets readingHeadId and
 * readingHead, while a question reply sets the question and answer fields. The two constructors
 * build the heading shape and the by-ID question shape directly. Many getters and setters are
 * named unlike their fields, so callers must go by the field each one touches.
 */
package com.daltano.reading.Retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RetrofitPojoClassDatabase {

    /**
     * Row count string; SplashScreen parses it as an int and stores it only when the result is not
     * 0.
     */
    @SerializedName("numofcolumn")
    @Expose
    private String numofcolumn;

    @SerializedName("writeNotification")
    @Expose
    private String writeNotification;

    /**
     * Read from JSON key reading_pId; RecycleAdapterForAll parses it with Integer.parseInt into
     * the readingHeadid extra, so it must hold a decimal integer.
     */
    @SerializedName("reading_pId")
    @Expose
    private String readingHeadId;

    /**
     * Shown as the row text by RecycleAdapterForAll.
     */
    @SerializedName("readingHead")
    @Expose
    private String readingHead;

    @SerializedName("RQuestionid")
    @Expose
    private String rQuestionid;

    /**
     * Read through getReadingAllPasstestid and written through setReadingtestid, not through
     * accessors named after the field.
     */
    @SerializedName("Readingtestid")
    @Expose
    private String readingAlltestid;

    @SerializedName("RQuestionTestid")
    @Expose
    private String RQuestionTestid;

    @SerializedName("readingquestion")
    @Expose
    private String readingAllquestion;

    @SerializedName("readingFirstanswer")
    @Expose
    private String readingAllFirstanswer;

    @SerializedName("readingSecondanswer")
    @Expose
    private String readingAllSecondanswer;

    @SerializedName("readingpassage")
    @Expose
    private String readingAllpassage;

    /**
     * Keys ending in Byid or ByID map to fields separate from the similar unsuffixed keys, so a
     * reply carrying both kinds fills both sets.
     */
    @SerializedName("testidByid")
    @Expose
    private String testidIndividual;

    @SerializedName("readingpassageByid")
    @Expose
    private String readingpassageByIndividual;


    @SerializedName("readingTestIDIndividual")
    @Expose
    private String readingTestIDIndividual;

    @SerializedName("readingquestionByID")
    @Expose
    private String readingquestionIndividual;

    @SerializedName("readingFirstanswerByID")
    @Expose
    private String readingFirstanswerIndividual;

    @SerializedName("readingSecondanswerByID")
    @Expose
    private String readingSecondanswerIndividual;

    /**
     * Returns readingAlltestid, which Gson fills from the key Readingtestid.
     */
    public String getReadingAllPasstestid() {
        return readingAlltestid;
    }

    public void setReadingtestid(String readingtestid) {
        this.readingAlltestid = readingtestid;
    }

    public String getReadingAllpassage() {
        return readingAllpassage;
    }

    public void setReadingpassage(String readingpassage) {
        this.readingAllpassage = readingpassage;
    }

    public String getTestidindividual() {
        return testidIndividual;
    }

    public void setTestidByid(String testidIndividual) {
        this.testidIndividual = testidIndividual;
    }

    public String getReadingpassageindividual() {
        return readingpassageByIndividual;
    }

    public void setReadingpassageByid(String readingpassageByIndividual) {
        this.readingpassageByIndividual = readingpassageByIndividual;
    }

    /**
     * Builds the heading shape; every other field stays null.
     */
    public RetrofitPojoClassDatabase(String readingHeadId, String readingHead) {
        this.readingHeadId = readingHeadId;
        this.readingHead = readingHead;
    }

    public String getReadingHeadId() {
        return readingHeadId;
    }

    public void setReadingHeadId(String readingHeadId) {
        this.readingHeadId = readingHeadId;
    }

    public String getReadingHead() {
        return readingHead;
    }

    public void setReadingHead(String readingHead) {
        this.readingHead = readingHead;
    }

    public String getrAllQuestionid() {
        return rQuestionid;
    }

    public void setrQuestionid(String rQuestionid) {
        this.rQuestionid = rQuestionid;
    }

    /**
     * Returns RQuestionTestid, although the setter below takes a parameter spelled
     * rQuestionTestid.
     */
    public String getAllRQuestionTestid() {
        return RQuestionTestid;
    }

    public void setRQuestionTestid(String rQuestionTestid) {
        this.RQuestionTestid = rQuestionTestid;
    }

    public String getReadingAllquestion() {
        return readingAllquestion;
    }

    public void setReadingAllquestion(String readingAllquestion) {
        this.readingAllquestion = readingAllquestion;
    }

    public String getRAllFirstanswer() {
        return readingAllFirstanswer;
    }

    public void setReadingFirstanswer(String rFirstanswer) {
        this.readingAllFirstanswer = rFirstanswer;
    }

    public String getRAllSecondanswer() {
        return readingAllSecondanswer;
    }

    public void setReadingSecondanswer(String rSecondanswer) {
        this.readingAllSecondanswer = rSecondanswer;
    }

    /**
     * Fills only the four by-ID question fields and leaves the heading and list fields null.
     */
    public RetrofitPojoClassDatabase(String readingTestIDIndividual, String readingquestionIndividual, String readingFirstanswerIndividual, String readingSecondanswerIndividual) {
        this.readingTestIDIndividual = readingTestIDIndividual;
        this.readingquestionIndividual = readingquestionIndividual;
        this.readingFirstanswerIndividual = readingFirstanswerIndividual;
        this.readingSecondanswerIndividual = readingSecondanswerIndividual;
    }

    public String getReadingTestIDIndividual() {
        return readingTestIDIndividual;
    }

    public void setReadingTestIDIndividual(String readingTestIDIndividual) {
        this.readingTestIDIndividual = readingTestIDIndividual;
    }

    public String getReadingquestionIndividual() {
        return readingquestionIndividual;
    }

    /**
     * The setter names end in ByID and the getters end in Individual, but each pair touches the
     * same field.
     */
    public void setReadingquestionByID(String readingquestionIndividual) {
        this.readingquestionIndividual = readingquestionIndividual;
    }

    public String getReadingFirstanswerIndividual() {
        return readingFirstanswerIndividual;
    }

    public void setReadingFirstanswerByID(String readingFirstanswerIndividual) {
        this.readingFirstanswerIndividual = readingFirstanswerIndividual;
    }

    public String getReadingSecondanswerIndividual() {
        return readingSecondanswerIndividual;
    }

    public void setReadingSecondanswerByID(String readingSecondanswerIndividual) {
        this.readingSecondanswerIndividual = readingSecondanswerIndividual;
    }

    /**
     * Returns the raw string; it is null when the reply lacked numofcolumn, and Integer.parseInt
     * in SplashScreen then throws.
     */
    public String getNumofcolumn() {
        return numofcolumn;
    }

    public void setNumofcolumn(String numofcolumn) {
        this.numofcolumn = numofcolumn;
    }

    /**
     * Stays null unless a reply carried a writeNotification key.
     */
    public String getWriteNotification() {
        return writeNotification;
    }

    public void setWriteNotification(String writeNotification) {
        this.writeNotification = writeNotification;
    }
}
