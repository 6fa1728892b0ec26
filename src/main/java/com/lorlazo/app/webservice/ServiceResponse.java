package com.lorlazo.app.webservice;

import com.mashape.unirest.http.JsonNode;
import com.zenrirex.api.ApiResponse;

import org.json.JSONObject;

public class ServiceResponse extends ApiResponse {
  /**
   * The call that was made to receive this response.
   */
   final ServiceCall call;
  
  /** The parsed JSON for the response from the server */
  private JSONObject json;
  
  public ServiceResponse(ServiceCall call) {
    super(call);
    
    this.call = call;
  }
  
  /**
   * A null response leaves json null, so hasError returns true.
   */
  @Override
  public void parse(JsonNode response) {
    if(response!=null) {
      json = response.getObject();
    }
  }
  
  /**
   * @return the json
   */
  public JSONObject getJson() {
    return json;
  }
  
  /**
   * Only missing JSON counts; any parsed object, whatever it contains, is not an error.
   */
  @Override
  public boolean hasError() {
    if(json==null) {
      return true;
    }
    
    return false;
  }

}
