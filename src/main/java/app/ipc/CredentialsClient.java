package app.ipc;

import app.api.ApiOption;

public final class CredentialsClient implements ApiOption {

    
}
