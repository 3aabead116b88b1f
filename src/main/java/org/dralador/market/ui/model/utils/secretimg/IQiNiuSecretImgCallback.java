package org.dralador.market.ui.model.utils.secretimg;

import java.util.List;

public interface IQiNiuSecretImgCallback {

    /** The images with their urls filled in, or an error. */
    void onSecretImgsLoaded(List<SecretImg> secretImgs, Exception error);
}
