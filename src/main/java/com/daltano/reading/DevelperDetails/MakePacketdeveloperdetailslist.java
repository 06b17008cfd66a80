package com.daltano.reading.DevelperDetails;

//This class is used for creating prototype of data which have to load;
public class MakePacketdeveloperdetailslist{
       String devname;
      String devdetails;

    /**
     * Holds one developer row: the name for the title view and the details for the text below it.
     */
    public MakePacketdeveloperdetailslist(String devname, String devdetails) {
        this.devname = devname;
        this.devdetails = devdetails;

    }

    public String getDevname() {
        return devname;
    }

    public void setDevname(String devname) {
        this.devname = devname;
    }

    public String getDevdetails() {
        return devdetails;
    }

    public void setDevdetails(String devdetails) {
        this.devdetails = devdetails;
    }
}
