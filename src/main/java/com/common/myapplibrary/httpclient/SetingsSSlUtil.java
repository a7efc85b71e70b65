/*
 * Builds a TLS socket factory whose trust rests on a single certificate read from the app's
 * assets. MyX509TrustManager loads that certificate into an empty key store and lets the
 * platform's TrustManagerFactory build a trust manager over it. Every check is forwarded to that
 * trust manager, so a server chain passes only when it leads to that certificate. Failures while
 * reading the certificate or setting up TLS surface as IllegalStateException.
 */
package com.common.myapplibrary.httpclient;

import android.content.Context;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 单向认证：只信任 assets 里的证书
 */
public class SetingsSSlUtil {

    /**
     * @param certName assets 下的证书文件名
     */
    public static SSLSocketFactory createSSLSocketFactory(Context context, String certName) {
        try {
            // A plain "TLS" name lets the provider choose the protocol versions it supports.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Only the trust side is supplied: the array holds just the manager built from
            // certName, and the key managers are left null.
            sslContext.init(null, new TrustManager[]{new MyX509TrustManager(context, certName)}, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new IllegalStateException("SSL初始化失败", e);
        }
    }

    /**
     * Trusts the certificate read from assets, through the platform's trust manager built on it.
     */
    public static class MyX509TrustManager implements X509TrustManager {
        private X509TrustManager trustManager;

        public MyX509TrustManager(Context context, String certName) {
            // try-with-resources closes the asset stream even when parsing fails.
            try (InputStream in = context.getAssets().open(certName)) {
                Certificate certificate = CertificateFactory.getInstance("X.509").generateCertificate(in);
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // load(null, null) creates an empty store, so the single entry added below is the
                // only trust anchor.
                keyStore.load(null, null);
                // The alias only needs to be unique within this store.
                keyStore.setCertificateEntry("ca", certificate);
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init(keyStore);
                // The default factory yields one X509 trust manager here, taken as the first
                // element.
                trustManager = (X509TrustManager) factory.getTrustManagers()[0];
            } catch (Exception e) {
                throw new IllegalStateException("证书读取失败:" + certName, e);
            }
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            trustManager.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            trustManager.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return trustManager.getAcceptedIssuers();
        }
    }
}
