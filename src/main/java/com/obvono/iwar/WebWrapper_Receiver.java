package com.obvono.iwar;

public class WebWrapper_Receiver {
}
