// GetJar SDK stand-in: the user closed the GetJar page.
package com.getjar.sdk.response;

import java.io.Serializable;

public class CloseResponse implements Serializable {
}
