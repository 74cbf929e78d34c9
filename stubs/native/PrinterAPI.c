/*
 * Stand-in for the receipt printer library PrinterAPI (the printer can't be had here): appends
 * what it prints to the file named by ES_PRINTER_FILE (default printer.txt).
 */
#include <stdio.h>
#include <stdlib.h>

static FILE *out = NULL;

int PRN_Open(short port) {
    const char *path = getenv("ES_PRINTER_FILE");
    if (port <= 0) return -1;
    if (!out) out = fopen(path ? path : "printer.txt", "a");
    return out ? 0 : -2;
}

int PRN_PrintText(const char *text) {
    if (!out) return -1;
    fputs(text, out);
    fflush(out);
    return 0;
}

int PRN_Close(void) {
    if (out) fclose(out);
    out = NULL;
    return 0;
}
