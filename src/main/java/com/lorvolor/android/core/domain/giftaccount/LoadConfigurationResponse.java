/*
 * Wraps the list of LoadConfiguration entries under JSON key "a".
 */
package com.lorvolor.android.core.domain.giftaccount;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LoadConfigurationResponse {
	
	@JsonProperty("a")
	private List<LoadConfiguration> loadConfigurations;

	/**
	 * Unlike LoadConfiguration's list getter, this one does no lazy creation, so it returns null
	 * when key "a" was absent.
	 */
	public List<LoadConfiguration> getLoadConfigurations() {
		return loadConfigurations;
	}

	public void setLoadConfigurations(List<LoadConfiguration> loadConfigurations) {
		this.loadConfigurations = loadConfigurations;
	}


}
